/*
 * Wraps one SavedStateHandle key: reads come from the handle's StateFlow for that key, and writes
 * go through the handle, which then updates that flow.
 */
package ru.lorveren.moretv.core_compose.utils

import androidx.lifecycle.SavedStateHandle

class SavedStateFlow<T>(val savedStateHandle: SavedStateHandle, val key: String, val initialValue: T) {
    val stateFlow = savedStateHandle.getStateFlow(key, initialValue)
    var value: T
        get() = stateFlow.value
        set(value) {
            savedStateHandle[key] = value
        }
}
