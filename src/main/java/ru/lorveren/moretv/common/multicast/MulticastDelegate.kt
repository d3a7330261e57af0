/*
 * Fans one call out to many listeners while holding each listener only through a weak reference.
 * Every change replaces the list with a new one instead of editing it. A loop in invoke therefore
 * keeps walking its original list even if a listener adds or removes delegates during the call.
 */
package ru.lorveren.moretv.common.multicast

import java.lang.ref.WeakReference

import ru.lorveren.moretv.common.types.weak

class MulticastDelegate<T> {

    @JvmField
    var weakDelegates: List<WeakReference<T>> = emptyList()

    /**
     * The count can include references whose targets were collected after the last invoke.
     */
    val size get() = weakDelegates.size

    fun addDelegate(delegate: T) {
        // Duplicates are detected by identity, so two distinct but equal objects can both be
        // added.
        if (weakDelegates.any { it.get() === delegate }) return
        weakDelegates = weakDelegates + delegate.weak()
    }

    fun removeDelegate(delegate: T) {
        // Removal compares with equals, so every registered object equal to the argument is
        // dropped.
        weakDelegates = weakDelegates.filter { it.get() != delegate }
    }

    operator fun invoke(invocation: (T) -> Unit) {
        // Drop references whose targets have been collected before notifying
        weakDelegates = weakDelegates.filter { it.get() != null }
        weakDelegates.forEach { delegate ->
            val delegate = delegate.get()
            if (delegate != null) invocation(delegate)
        }
    }

}
