/*
 * Holds a composable lambda so it can be stored as an object and called as a composable.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.runtime.Composable

class ModalBottomSheetContent(
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        content()
    }
}
