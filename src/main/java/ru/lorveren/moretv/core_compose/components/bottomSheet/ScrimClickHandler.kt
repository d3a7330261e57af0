/*
 * Tap callback that ignores where the tap landed and always runs the click action.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.ui.geometry.Offset

class ScrimClickHandler(
    private val onClick : () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onClick()
    }
}
