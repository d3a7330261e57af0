/*
 * Click callback that hides the small sheet by setting its shared visibility state to false.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.runtime.MutableState

class HideSheetSmallOnClick(
    private val showSheetSmall: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSheetSmall.value = false
    }
}
