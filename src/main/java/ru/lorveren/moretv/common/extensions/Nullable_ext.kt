/*
 * Returns the receiver, or evaluates the supplier only when the receiver is null.
 */
package ru.lorveren.moretv.common.extensions

fun <A> A?.complement(with: () -> A): A = this ?: with()
