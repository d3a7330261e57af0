/*
 * Runs the suspending block directly in the calling coroutine, with no new scope or dispatcher.
 */
package ru.lorveren.moretv.services.purchase

private suspend fun startProcess(block: suspend () -> Unit) = block()
