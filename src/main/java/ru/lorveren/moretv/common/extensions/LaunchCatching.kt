package ru.lorveren.moretv.common.extensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Also catches CancellationException. Failures never reach the scope's handler or cancel sibling
 * jobs.
 */
fun CoroutineScope.launchCatching(block: suspend () -> Unit): Job = launch {
    try {
        block()
    } catch (t: Throwable) {
        // errors of the block are swallowed
    }
}

fun CoroutineScope.launchCatching(dispatcher: CoroutineDispatcher, block: suspend () -> Unit): Job = launch(dispatcher) {
    try {
        block()
    } catch (t: Throwable) {
        // errors of the block are swallowed
    }
}
