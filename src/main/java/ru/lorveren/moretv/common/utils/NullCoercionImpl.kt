/*
 * Implements check by returning the value or throwing Interrupt on null, which coerceNull catches.
 */
package ru.lorveren.moretv.common.utils

internal object NullCoercionImpl : NullCoercion {

    override fun <T> T?.check(): T = this ?: throw Interrupt()
}
