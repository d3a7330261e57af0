/*
 * Returns the MD5 of the string's UTF-8 bytes as 32 zero-padded lowercase hex digits.
 */
package ru.lorveren.moretv.core.utils

import java.math.BigInteger
import java.security.MessageDigest

fun md5(input: String): String {
    val bytes = MessageDigest
        .getInstance("MD5")
        .digest(input.toByteArray())
    return BigInteger(1, bytes).toString(16).padStart(32, '0')
}
