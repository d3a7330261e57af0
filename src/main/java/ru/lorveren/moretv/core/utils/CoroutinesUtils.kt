/*
 * Retries a suspending block with exponential backoff until it succeeds or the attempts run out.
 */
package ru.lorveren.moretv.core.utils

import kotlinx.coroutines.delay

suspend fun <T> retryOnFailure(
    times: Int = Int.MAX_VALUE,
    initialDelay: Long = 1000, // 1 second
    maxDelay: Long = 30000,    // 30 seconds
    factor: Double = 2.0,
    block: suspend () -> T
): T {
    var currentDelay = initialDelay
    // With times = 3 and the defaults, a failing block waits 1s, then 2s, and the third call's
    // exception propagates.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    return block() // last attempt
}
