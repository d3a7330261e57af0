/*
 * Runs the given suspending block in the caller's coroutine, letting its exceptions propagate
 * unchanged.
 */
package ru.lorveren.moretv.services.purchases

internal suspend fun startProcess(block: suspend () -> Unit) {
    block()
}
