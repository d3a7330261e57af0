/*
 * Click callback that shows the small sheet by setting its shared visibility state to true.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.runtime.MutableState

class ShowSheetSmallOnClick(
    private val showSheetSmall: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSheetSmall.value = true
    }
}
