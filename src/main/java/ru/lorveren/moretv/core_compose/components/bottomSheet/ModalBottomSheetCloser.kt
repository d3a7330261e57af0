/*
 * Closes the sheet by suspending while its swipeable state animates to the HIDDEN position.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.material.ExperimentalMaterialApi

class ModalBottomSheetCloser(
    private val sheetState: SheetState
) {
    suspend fun close() {
        sheetState.swipeableState.animateTo(SheetPosition.HIDDEN)
    }
}
