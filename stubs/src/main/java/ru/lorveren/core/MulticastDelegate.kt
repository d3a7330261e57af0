// Stand-in for the ad SDK's listener list, written from this project's callers (VodPlayer): holds
// listeners weakly and calls each one still alive.
package ru.lorveren.core

import java.lang.ref.WeakReference

class MulticastDelegate<T> {

    private var listeners: List<WeakReference<T>> = emptyList()

    fun addListener(listener: T) {
        if (listeners.any { it.get() === listener }) return
        listeners = listeners + WeakReference(listener)
    }

    fun invokeListeners(invocation: (T) -> Unit) {
        listeners = listeners.filter { it.get() != null }
        listeners.forEach { reference -> reference.get()?.let(invocation) }
    }
}
