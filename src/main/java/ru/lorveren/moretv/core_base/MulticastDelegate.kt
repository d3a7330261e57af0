/*
 * Holds listeners as weak references so that registering them does not keep them alive, and runs
 * an action on each one that is still reachable. Adding skips an instance that is already held,
 * compared by identity. Invoking first drops the entries whose objects were collected.
 */
package ru.lorveren.moretv.core_base

import java.lang.ref.WeakReference

/**
 * Класс для инвока нескольких делегатов, реализация в виде массива weak ссылок для избежания утечки памяти
 */
class MulticastDelegate<T> {

    private var weakDelegates: List<WeakReference<T>> = emptyList()

    fun getSize() = weakDelegates.size

    fun addDelegate(delegate: T) {
        if (weakDelegates.any { it.get() === delegate }) return

        weakDelegates += delegate.weak()
    }

    fun removeDelegate(delegate: T) {
        weakDelegates = weakDelegates.filter { it.get() != delegate }
    }

    fun removeAllDelegates() {
        weakDelegates = emptyList()
    }

    operator fun invoke(invocation: T.() -> Unit) {
        weakDelegates = weakDelegates.filter { it.get() != null }

        weakDelegates.forEach {
            it.get()?.invocation()
        }
    }
}
