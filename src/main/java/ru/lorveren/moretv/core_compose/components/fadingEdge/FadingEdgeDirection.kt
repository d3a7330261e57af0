/*
 * Defines two gradient presets for FadingEdge; each fixes its stop fractions, and callers may
 * override the start and end colors.
 */
package ru.lorveren.moretv.core_compose.components.fadingEdge

import androidx.compose.ui.graphics.Color
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.transparent

sealed class FadingEdgeDirection(
    val from: Float,
    val to: Float,
    val fromColor: Color,
    val toColor: Color
) {

    /**
     * By default, solid darkL2 over the top half, fully transparent from 90% down.
     */
    class TopToBottom(
        fromColor: Color = darkL2,
        toColor: Color = transparent
    ) : FadingEdgeDirection(
        from = 0.5f,
        to = 0.9f,
        fromColor = fromColor,
        toColor = toColor
    )

    /**
     * By default, transparent over the top 10%, then darkening to darkL2 at the bottom edge.
     */
    class BottomToTop(
        fromColor: Color = transparent,
        toColor: Color = darkL2
    ) : FadingEdgeDirection(
        from = 0.1f,
        to = 1.0f,
        fromColor = fromColor,
        toColor = toColor
    )
}
