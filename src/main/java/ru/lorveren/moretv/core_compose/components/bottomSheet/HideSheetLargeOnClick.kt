/*
 * Click callback that hides the large sheet by setting its shared visibility state to false.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.runtime.MutableState

class HideSheetLargeOnClick(
    private val showSheetLarge: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSheetLarge.value = false
    }
}
