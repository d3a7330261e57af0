/*
 * Emits a given boolean into a state flow, replacing its current value.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun MutableStateFlow<Boolean>.emitSecondFlag(value: Boolean) {
    emit(value)
}
