/*
 * Opens a sheet that is currently at HIDDEN, but only after a height has been stored, meaning the
 * height state is no longer -1. It picks PARTIALLY_EXPANDED when that position appears among the
 * anchor map's values, and otherwise EXPANDED. A sheet in any other position is left where it is.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.material.ExperimentalMaterialApi

import androidx.compose.runtime.MutableState

class ModalBottomSheetAnchorSnapper(
    private val sheetState: SheetState,
    private val sheetHeightPx: MutableState<Int>,
    private val anchors: MutableState<Map<Float, SheetPosition>>
) {
    suspend fun snapToAnchor() {
        if (sheetHeightPx.value != -1) {
            if (sheetState.swipeableState.currentValue == SheetPosition.HIDDEN) {
                sheetState.swipeableState.animateTo(
                    if (anchors.value.containsValue(SheetPosition.PARTIALLY_EXPANDED)) {
                        SheetPosition.PARTIALLY_EXPANDED
                    } else {
                        SheetPosition.EXPANDED
                    }
                )
            }
        }
    }
}
