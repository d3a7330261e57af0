package ru.lorveren.moretv.common.services.networkservice.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// The extra Unit parameter keeps this constructor's JVM signature apart from the public value constructor.
class Result<T> private constructor(private val result: kotlin.Result<T>, dummy: Unit = Unit){
    constructor(value: T): this(kotlin.Result.success(value))
    constructor(exception: Throwable): this(kotlin.Result.failure(exception))

    /**
     * Also null for a success whose value is itself null when T is nullable.
     */
    fun getOrNull(): T? = result.getOrNull()
    fun exceptionOrNull(): Throwable? =  result.exceptionOrNull()

    /**
     * Delegates to kotlin.Result, giving Success(value) or Failure(exception).
     */
    override fun toString(): String = result.toString()

    /**
     * Returns `true` if this instance represents successful outcome.
     * In this case [isFailure] returns `false`.
     */
    fun isSuccess(): Boolean = result.isSuccess

    /**
     * Returns `true` if this instance represents failed outcome.
     * In this case [isSuccess] returns `false`.
     */
    fun isFailure(): Boolean = result.isFailure

    /**
     * Returns the encapsulated value if this instance represents [success][Result.isSuccess] or throws the encapsulated [Throwable] exception
     * if it is [failure][Result.isFailure].
     *
     * This function is shorthand for `getOrElse { throw it }` (see [getOrElse]).
     */
    fun getOrThrow(): T = result.getOrElse { throw it }

    /**
     * On failure the exception is dropped and never rethrown.
     */
    fun getOrDefault(defaultValue: T): T = result.getOrElse { defaultValue }

    /**
     * Cold flow that throws the stored exception when collected on failure, otherwise emits a
     * single true; the value itself is never emitted.
     */
    fun getOrThrowFlow(): Flow<Boolean> = flow {
        result.exceptionOrNull()?.let { throw it }
        emit(true)
    }
    /**
     * Returns the encapsulated value if this instance represents [success][Result.isSuccess] or the
     * result of [onFailure] function for encapsulated [Throwable] exception if it is [failure][Result.isFailure].
     *
     * Note, that this function rethrows any [Throwable] exception thrown by [onFailure] function.
     *
     * This function is shorthand for `fold({ it }, onFailure)` (see [fold]).
     */
    fun getOrElse(onFailure: (exception: Throwable) -> T): T = result.getOrElse(onFailure)

    /**
     * Returns the result of [onSuccess] for the encapsulated value if this instance represents [success][Result.isSuccess] or the
     * result of [onFailure] function for encapsulated [Throwable] exception if it is [failure][Result.isFailure].
     *
     * Note, that this function rethrows any [Throwable] exception thrown by [onSuccess] or by [onFailure] function.
     */
    fun <R> fold(onSuccess: (value: T) -> R, onFailure: (exception: Throwable) -> R): R = result.fold(onSuccess, onFailure)

    // transformation

    /**
     * Returns the encapsulated result of the given [transform] function applied to encapsulated value
     * if this instance represents [success][Result.isSuccess] or the
     * original encapsulated [Throwable] exception if it is [failure][Result.isFailure].
     *
     * Note, that this function rethrows any [Throwable] exception thrown by [transform] function.
     * See [mapCatching] for an alternative that encapsulates exceptions.
     */
    fun <R> map(transform: (value: T) -> R): Result<R> = Result(result.fold(
        { kotlin.Result.success(transform(it)) },
        { kotlin.Result.failure(it) }))

    /**
     * Returns the encapsulated result of the given [transform] function applied to encapsulated [Throwable] exception
     * if this instance represents [failure][isFailure] or the
     * original encapsulated value if it is [success][isSuccess].
     *
     * Note, that this function rethrows any [Throwable] exception thrown by [transform] function.
     * See [recoverCatching] for an alternative that encapsulates exceptions.
     */
    fun recover(transform: (exception: Throwable) -> T): Result<T> = Result(result.fold(
        { this.result },
        { kotlin.Result.success(transform(it)) }))

    /**
     * Unlike map, an exception thrown by transform becomes a failed Result instead of propagating;
     * runCatching also catches CancellationException.
     */
    fun <R> mapCatching(transform: (T) -> R): Result<R> = Result(result.fold(
        { runCatching { transform(it) } },
        { kotlin.Result.failure(it) }))

    /**
     * Unlike recover, an exception thrown by transform becomes a failed Result instead of
     * propagating.
     */
    fun recoverCatching(transform: (Throwable) -> T): Result<T> = Result(result.fold(
        { result },
        { runCatching { transform(it) } }))

    // "peek" onto value/exception and pipe

    /**
     * Performs the given [action] on the encapsulated value if this instance represents [success][Result.isSuccess].
     * Returns the original `Result` unchanged.
     */
    fun onSuccess(action: (value: T) -> Unit): Result<T> {
        result.onSuccess(action)
        // Returns a new wrapper around the same kotlin.Result, so the returned object is not
        // identical to this.
        return Result(result)
    }

    /**
     * Performs the given [action] on the encapsulated [Throwable] exception if this instance represents [failure][Result.isFailure].
     * Returns the original `Result` unchanged.
     */
    fun onFailure(action: (exception: Throwable) -> Unit): Result<T> {
        result.onFailure(action)
        // Also a new wrapper; equals is not overridden, so compare contents, not the objects.
        return Result(result)
    }

}
