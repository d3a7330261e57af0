/*
 * Closes the sheet only when a tap lands above its top edge, which is the swipeable offset. For
 * example, with the offset at 400, a tap at y 150 closes the sheet, while a tap at y 500 hits the
 * sheet and is ignored.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.material.ExperimentalMaterialApi

import androidx.compose.ui.geometry.Offset

class ModalBottomSheetTapHandler(
    private val sheetState: SheetState,
    private val closeSheet: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (offset.y < sheetState.swipeableState.offset.value) {
            closeSheet()
        }
    }
}
