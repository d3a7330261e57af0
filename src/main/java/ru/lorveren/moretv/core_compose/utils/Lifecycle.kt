/*
 * Forwards each lifecycle event of the given owner, by default the composition's current one, to
 * onEvent while the calling composable stays in composition.
 */
package ru.lorveren.moretv.core_compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ComposableLifecycle(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit,
) {
    // Keyed on owner, so a changed owner disposes the old observer before a new one is registered.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { source, event -> onEvent(source, event) }
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
}
