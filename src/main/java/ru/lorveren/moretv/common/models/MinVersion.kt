/*
 * Holds a required version and an optional url and communication, and prints all three in its
 * toString.
 */
package ru.lorveren.moretv.common.models

class MinVersion(
    val url: String?,
    val version: String,
    val communication: String?
) {

    override fun toString(): String {
        return "{ url: $url, version: $version, communication: $communication }"
    }
}
