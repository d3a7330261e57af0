/*
 * Invokes the callback with the peeked content, even null, for events not marked handled, and
 * consumes them afterwards, so a throwing callback leaves the event unconsumed.
 */
package ru.lorveren.moretv.common.extensions.livedata

import androidx.lifecycle.Observer

class EventObserverWithNull<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    override fun onChanged(event: Event<out T>) {
        if (event != null && !event.hasBeenHandled) {
            val content = event.peekContent()
            onEventUnhandledContent(content)
            event.consume()
        }
    }
}
