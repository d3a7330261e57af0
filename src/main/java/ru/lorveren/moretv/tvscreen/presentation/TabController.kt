package ru.lorveren.moretv.tvscreen.presentation

import androidx.compose.runtime.Composable

/**
 * Common interface for tab functionality
 */
interface TabController {
    /**
     * Composable, so it can only be called from another composable function.
     */
    @Composable
    fun RenderTab()
}
