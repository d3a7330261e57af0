/*
 * Layout callback that writes the measured pixel height into the height state.
 * ModalBottomSheetOffsetProvider and ModalBottomSheetAnchorSnapper read that height when they are
 * given the same state instance.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class ModalBottomSheetSizeListener(
    private val sheetHeightPx: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        sheetHeightPx.value = coordinates.size.height
    }
}
