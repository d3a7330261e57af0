package ru.lorveren.moretv.common.extensions.livedata

/**
 * A value handed out through LiveData once: after it is consumed, observers that come back (for
 * example after a rotation) no longer see it as new.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * Returns the content and marks it handled, or null when it was handled before.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /**
     * Returns the content whether or not it was handled, leaving the flag unchanged.
     */
    fun peekContent(): T = content

    fun consume() {
        hasBeenHandled = true
    }
}
