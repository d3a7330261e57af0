package ru.lorveren.moretv.common.types

/**
 * Nothing together with covariance lets Left and Right be assigned to any Either<L, R>.
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val value: L): Either<L, Nothing>()
    data class Right<out R>(val value: R): Either<Nothing, R>()

    companion object
}
