/*
 * Each helper launches a coroutine in the owner's lifecycleScope and first waits until the owner
 * reaches CREATED, STARTED or RESUMED. After that, flowWithLifecycle collects only while the
 * lifecycle is at least the given state, STARTED by default. Collection is cancelled when the
 * lifecycle drops below that state and restarts when it returns.
 */
package ru.lorveren.moretv.common.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.lifecycle.whenResumed
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun <T> Flow<T>.whenCreated(
    lifecycleOwner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.whenCreated {
            // Emitted values are discarded here, so any work must be attached upstream, for
            // example with onEach.
            flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState = state).collect()
        }
    }
}

fun <T> Flow<T>.whenStarted(
    lifecycleOwner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.whenStarted {
            flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState = state).collect()
        }
    }
}

fun <T> Flow<T>.whenResumed(
    lifecycleOwner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.whenResumed {
            flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState = state).collect()
        }
    }
}
