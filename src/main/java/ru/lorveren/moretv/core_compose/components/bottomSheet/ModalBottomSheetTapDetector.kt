/*
 * Installs tap detection in a pointer input scope. Each tap is routed to a
 * ModalBottomSheetTapHandler built from the same sheet state and close callback. The
 * detectTapGestures call suspends for as long as that pointer input scope keeps handling input.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.material.ExperimentalMaterialApi

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class ModalBottomSheetTapDetector(
    private val sheetState: SheetState,
    private val closeSheet: () -> Unit
) {
    suspend fun detect(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = ModalBottomSheetTapHandler(sheetState, closeSheet),
        )
    }
}
