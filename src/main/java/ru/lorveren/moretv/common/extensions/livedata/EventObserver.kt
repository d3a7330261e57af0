/*
 * Observer for LiveData events that invokes the callback only when getContentIfNotHandled returns
 * non-null content.
 */
package ru.lorveren.moretv.common.extensions.livedata

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    override fun onChanged(event: Event<out T>) {
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
