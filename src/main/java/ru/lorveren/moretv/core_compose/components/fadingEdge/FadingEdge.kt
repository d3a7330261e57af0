/*
 * Draws a full-width strip, 20 dp tall by default, painted with a vertical gradient whose stop
 * positions and colors come from the given FadingEdgeDirection.
 */
package ru.lorveren.moretv.core_compose.components.fadingEdge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun FadingEdge(
    modifier: Modifier = Modifier,
    direction: FadingEdgeDirection,
    height: Dp = 20.dp
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(
                brush = Brush.verticalGradient(
                    direction.from to direction.fromColor,
                    direction.to to direction.toColor
                )
            )
    )
}
