/*
 * check stores a Left's value in left, then throws Interrupt so fx returns it as Left.
 */
package ru.lorveren.moretv.common.types

internal class EitherFxImpl<L> : EitherFx<L> {
    lateinit var left: Wrap<L>
    override fun <R> Either<L, R>.check(): R {
        return when (this) {
            is Either.Left -> {
                left = Wrap(value)
                throw Interrupt()
            }
            is Either.Right -> value
        }
    }
}
