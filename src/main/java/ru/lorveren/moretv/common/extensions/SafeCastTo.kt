/*
 * Type helpers: a reified checked cast that returns null on mismatch, and upcasts to a supertype.
 */
package ru.lorveren.moretv.common.extensions

inline fun <reified T> Any.safeCastTo(): T? {
    return if (this is T) {
        this
    } else {
        null
    }
}

fun <B : A, A> B.coerce(): A = this

fun <B : A, A> List<B>.coerce(): List<A> = this
