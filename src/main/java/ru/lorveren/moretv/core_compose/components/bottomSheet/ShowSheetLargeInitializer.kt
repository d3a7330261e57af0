/*
 * Creates the large sheet's visibility state as a Compose mutable state. It starts at false, so
 * the large sheet begins hidden.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowSheetLargeInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
