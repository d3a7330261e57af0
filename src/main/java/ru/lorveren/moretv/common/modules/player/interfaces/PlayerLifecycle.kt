package ru.lorveren.moretv.common.modules.player.interfaces

import android.view.View
import android.view.ViewGroup

/**
 * Lifecycle contract that all player entities (which need a lifecycle) must adopt.
 */
interface PlayerLifecycle {
    /**
     * Callers may omit setupCallback; the default lambda ignores the View it receives.
     */
    fun attachIntoContainer(container: ViewGroup, setupCallback: (View)->Unit = {})
    fun detachFromContainer()
    fun destroy() { /* Default implementation does nothing. */ }
}
