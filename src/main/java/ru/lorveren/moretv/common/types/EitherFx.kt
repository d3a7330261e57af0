/*
 * Scope where check unwraps a Right or short-circuits the enclosing block.
 */
package ru.lorveren.moretv.common.types

interface EitherFx<L> {
    fun <R> Either<L, R>.check(): R
}
