package ru.lorveren.moretv.common.types

import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.types.Either.Left
import ru.lorveren.moretv.common.types.Either.Right

/**
 * Nothing together with covariance lets Left and Right be assigned to any Either<L, R>.
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val value: L): Either<L, Nothing>()
    data class Right<out R>(val value: R): Either<Nothing, R>()

    companion object
}

fun <L, R, C> Either<L, R>.fold(ifLeft: (L) -> C, ifRight: (R) -> C): C = when (this) {
    is Left -> ifLeft(value)
    is Right -> ifRight(value)
}

/**
 * Both sides share the supertype C, so this returns whichever value is present.
 */
fun <C, L: C, R: C> Either<L, R>.fold(): C = fold({ it }, { it })

fun <L, R, S> Either<L, R>.map(f: (R) -> S): Either<L, S> {
    return fold({ Left(it) }, { Right(f(it)) })
}

fun <L, R, S> Either<L, R>.mapRight(f: (R) -> S): Either<L, S> {
    return map(f)
}

fun <L, M, R> Either<L, R>.mapLeft(f: (L) -> M): Either<M, R> {
    // Swapping sides lets the right-biased map work on the left. For example, Left(3) becomes
    // Right(3), is mapped, then becomes Left again.
    return flip().map(f).flip()
}

fun <L, R> Either<L, R>.flip(): Either<R, L> {
    return fold({ Right(it) }, { Left(it) })
}

/**
 * Allows for binding of functions inside of [action] which return an [Either] of [L] or [R].
 * Where if any bound function returns an [Either.Left] its value will be returned by [fx].
 * Alternatively if all functions bound within [action] return an [Either.Right] the last value within [action]
 * will be returned inside an [Either.Right].
 *
 * Allows capturing of short-circuit behavior and logic.
 *
 * @param L the type of [Either.Left] (error type).
 * @param R the type of [Either.Right] (success type).
 */
fun <L, R> Either.Companion.fx(
    action: EitherFx<L>.() -> R
): Either<L, R> {
    // Only Interrupt is caught, and the Left returned is whatever impl.left holds, so it must be
    // set before an Interrupt is thrown. Any other exception propagates.
    val impl = EitherFxImpl<L>()
    return try {
        Right(impl.action())
    } catch (interrupt: Interrupt) {
        Left(impl.left.value)
    }
}

/**
 * Allows for binding of functions inside of [action] which return an [Either] of [L] or [R].
 * Where if any bound function returns an [Either.Left] its value will be returned by [asyncFx].
 * Alternatively if all functions bound within [action] return an [Either.Right] the last value within [action]
 * will be returned inside an [Either.Right].
 *
 * Allows capturing of short-circuit behavior and logic.
 *
 * @param L the type of [Either.Left] (error type).
 * @param R the type of [Either.Right] (success type).
 */
suspend fun <L, R> Either.Companion.asyncFx(
    action: suspend EitherFx<L>.() -> R
): Either<L, R> {
    val impl = EitherFxImpl<L>()
    return try {
        Right(impl.action())
    } catch (interrupt: Interrupt) {
        Left(impl.left.value)
    }
}

fun <L> L.left(): Left<L> = Left(this)

fun <R> R.right(): Right<R> = Right(this)

fun <R> Either<Throwable, R>.getOrNull(): R? = fold({ null }, { it })

/**
 * A Left rethrows its own Throwable.
 */
fun <R> Either<Throwable, R>.getOrThrow(): R = fold({ throw it }, { it })

/**
 * Every Throwable thrown by from is returned as a Left rather than propagated.
 */
fun <R> Either.Companion.recover(from: () -> R): Either<Throwable, R> =
    try {
        from().right()
    } catch (e: Throwable) {
        e.left()
    }

fun <R> Result<R>.toExcept(): Either<Throwable, R> =
    when {
        isSuccess() -> Right(getOrThrow())
        else -> Left(exceptionOrNull()!!)
    }

fun <R> Either<Throwable, R>.toResult(): Result<R> =
    fold({ Result(it) }, { Result(it) })
