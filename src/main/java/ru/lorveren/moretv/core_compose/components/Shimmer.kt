/*
 * Draws a placeholder box whose fill fades back and forth between two colors, as a loading
 * shimmer. An infinite transition drives the animated color, and the box paints that color inside
 * rounded corners.
 */
package ru.lorveren.moretv.core_compose.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.darkL6

@Composable
fun Shimmer(
    modifier: Modifier = Modifier,
    color1: Color = darkL2,
    color2: Color = darkL6,
    cornerRadius: Dp = 4.dp
){
    // The transition is remembered, so its clock survives recompositions. With a 1000 ms linear
    // tween and reverse repeat, one round trip from color1 to color2 and back takes 2000 ms.
    val transition = rememberInfiniteTransition()
    // Pulses endlessly between the two colors
    val color by transition.animateColor(
        initialValue = color1,
        targetValue = color2,
        animationSpec = infiniteRepeatable(
            tween(1000, easing = LinearEasing),
            RepeatMode.Reverse
        )
    )
    // The box has no content, so its size comes only from the caller's modifier. The background
    // and the clip share one corner radius.
    Box(
        modifier
            .background(color, RoundedCornerShape(cornerRadius))
            .clip(RoundedCornerShape(cornerRadius))
    )
}
