/*
 * Treats a null Boolean as false: null.orFalse() returns false, and true.orFalse() returns true.
 */
package ru.lorveren.moretv.core.extensions

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}
