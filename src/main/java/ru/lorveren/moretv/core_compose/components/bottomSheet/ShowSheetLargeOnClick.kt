/*
 * Click callback that shows the large sheet by setting its shared visibility state to true.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.runtime.MutableState

class ShowSheetLargeOnClick(
    private val showSheetLarge: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSheetLarge.value = true
    }
}
