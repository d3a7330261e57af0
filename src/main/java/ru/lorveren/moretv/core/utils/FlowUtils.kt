/*
 * Collects a flow in a lifecycle scope only while the lifecycle is at least CREATED or STARTED,
 * calling the action for each item.
 */
package ru.lorveren.moretv.core.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun <T> Flow<T>.collectWithLifecycleCreated(
    lifecycle: Lifecycle,
    lifecycleScope: LifecycleCoroutineScope,
    action: (T) -> Unit
) {
    collectWithLifecycle(lifecycle, lifecycleScope, Lifecycle.State.CREATED, action)
}

fun <T> Flow<T>.collectWithLifecycleStarted(
    lifecycle: Lifecycle,
    lifecycleScope: LifecycleCoroutineScope,
    action: (T) -> Unit
) {
    collectWithLifecycle(lifecycle, lifecycleScope, Lifecycle.State.STARTED, action)
}

private fun <T> Flow<T>.collectWithLifecycle(
    lifecycle: Lifecycle,
    lifecycleScope: LifecycleCoroutineScope,
    lifecycleState: Lifecycle.State,
    action: (T) -> Unit
) {
    // flowWithLifecycle cancels upstream collection when the lifecycle falls below the state and
    // restarts it on return; the scope ends the job on destroy.
    flowWithLifecycle(lifecycle, lifecycleState).onEach { action(it) }.launchIn(lifecycleScope)
}
