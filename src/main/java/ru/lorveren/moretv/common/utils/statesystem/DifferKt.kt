/*
 * Builds a Differ with an identity projection, so it tracks changes of the values themselves.
 */
@file:JvmName("DifferKt")

package ru.lorveren.moretv.common.utils.statesystem

fun <A> monoDiffer(
    initialValue: A,
    equals: (A, A) -> Boolean = { a1, a2 -> a1 == a2 }
) = Differ<A, A>(
    preMap = { it },
    latestValue = initialValue,
    equals = equals
)
