/*
 * Pairs a composable that draws a widget with a flow exposing its current state.
 */
package ru.lorveren.moretv.core_compose.states

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

interface WidgetController {
    @Composable
    fun RenderWidget(modifier: Modifier)

    val state: StateFlow<WidgetState>
}
