/*
 * Wraps one SavedStateHandle key: reads come from the handle's StateFlow, and writes go into the
 * handle, which feeds them back to that flow.
 */
package ru.lorveren.moretv.core.model

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.StateFlow

class SavedStateFlow<T>(
	val savedStateHandle: SavedStateHandle,
	val key: String,
	val initialValue: T,
) {
	val stateFlow: StateFlow<T> = savedStateHandle.getStateFlow(
		key = key,
		initialValue = initialValue,
	)
	
	fun getValue(): T = stateFlow.value
	
	fun setValue(newValue: T) {
		savedStateHandle[key] = newValue
	}
}
