/*
 * Supplies the sheet's draw offset: x is always 0 and y follows the swipeable state's current
 * offset. The height state supplies the upper bound for y, so the offset never moves past the
 * measured sheet height.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.material.ExperimentalMaterialApi

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class ModalBottomSheetOffsetProvider(
    private val sheetState: SheetState,
    private val sheetHeightPx: MutableState<Int>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // The offset is truncated to Int, then clamped: with a height of 600, an offset of 812.7
        // gives y 600 and an offset of -5 gives y 0.
        return IntOffset(
            0,
            sheetState.swipeableState.offset.value
                .toInt()
                .coerceIn(0, sheetHeightPx.value)
        )
    }
}
