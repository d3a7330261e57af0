/*
 * Creates the small sheet's visibility state. It starts at true, so the small sheet begins shown,
 * unlike the large one.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowSheetSmallInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
