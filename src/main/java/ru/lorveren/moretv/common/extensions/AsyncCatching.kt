package ru.lorveren.moretv.common.extensions

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * @receiver GlobalScope
 * @param block suspend () -> T
 * @return Deferred<Result<T>>
 */
fun <T> GlobalScope.asyncCatching(block: suspend () -> T): Deferred<Result<T>> = async {
    // Any exception from block is returned inside Result instead of failing the Deferred.
    runCatching { block() }
}
