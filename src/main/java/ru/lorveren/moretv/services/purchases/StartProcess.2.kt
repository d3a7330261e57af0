package ru.lorveren.moretv.services.purchases

/**
 * Runs the block in the caller's coroutine, with no added context or error handling.
 */
private suspend fun startProcess(block: suspend () -> Unit) {
    block()
}
