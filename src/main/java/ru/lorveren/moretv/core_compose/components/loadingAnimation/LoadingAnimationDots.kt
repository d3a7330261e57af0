/*
 * Draws three circles in a row whose alpha pulses between 0.2 and 1, each one lagging behind the
 * one before it. All three animations run off one infinite transition.
 */
package ru.lorveren.moretv.core_compose.components.loadingAnimation

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.white0

/**
 * Three dots that fade in and out one after another, shown in place of a button's label while it
 * waits.
 */
@Composable
fun LoadingAnimationDots(
    modifier: Modifier = Modifier,
    dotSize: Dp = 6.dp,
    color: Color = white0,
) {
    // A single transition drives all three dots, so they share one clock and keep their stagger.
    val transition = rememberInfiniteTransition()
    // The gap between dots equals their diameter: 6dp dots have 6dp gaps.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dotSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a 450 ms tween in Reverse mode, one fade up and back takes 900 ms. Offsets of 0,
        // 150 and 300 ms make the three pulses follow one another.
        repeat(3) { index ->
            // Each dot starts a third of the period after the previous one.
            val alpha = transition.animateFloat(
                initialValue = 0.2f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 450),
                    repeatMode = RepeatMode.Reverse,
                    initialStartOffset = StartOffset(index * 150)
                )
            )
            // alpha.value is read during composition, so the row recomposes on every animation
            // frame.
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .alpha(alpha.value)
                    .background(color, CircleShape)
            )
        }
    }
}
