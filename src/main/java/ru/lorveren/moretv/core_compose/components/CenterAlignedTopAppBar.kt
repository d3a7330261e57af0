/*
 * Draws a flat Material top app bar with a title centered across the full bar and a navigation
 * icon button at the start. A Box stacks two full-size rows: the title row first and the icon row
 * over it. Because of this, the icon takes no width away from the title. Each nullable color falls
 * back to the theme's black (bar) or white0 (text and icon).
 */
package ru.lorveren.moretv.core_compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0

/**
 * Elevation is fixed at 0 dp. onNavigationClickAction is passed to the icon button unchanged.
 */
@Composable
fun CenterAlignedTopAppBar(
    onNavigationClickAction: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    textVisible: Boolean = true,
    topAppBarColor: Color? = null,
    textColor: Color? = null,
    navigationIconVector: ImageVector? = null,
    navigationIconPainter: Painter? = null,
    navigationIconPainterTint: Color? = null
) = TopAppBar(
    modifier = modifier,
    backgroundColor = topAppBarColor ?: black,
    elevation = 0.dp
) {
    // Box children are drawn in order, so the icon row is drawn over the title row and receives
    // taps first where the two overlap.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When textVisible changes, the title fades linearly over 100 ms with no delay,
            // between alpha 0 and full. The bar keeps its height either way.
            AnimatedVisibility(
                visible = textVisible,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 100,
                        delayMillis = 0,
                        easing = LinearEasing
                    ),
                    initialAlpha = 0f
                ),
                exit = fadeOut(
                    animationSpec = tween(
                        durationMillis = 100,
                        delayMillis = 0,
                        easing = LinearEasing
                    ),
                    targetAlpha = 0f
                )
            ) {
                // fillMaxWidth plus TextAlign.Center centers the title on the whole bar width. The
                // icon row does not push it sideways.
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor ?: white0,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            }
        }
        // This row has the same layout as the title row, but holds only the icon button at the
        // start edge.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onNavigationClickAction
            ) {
                // If both a painter and a vector are given, both icons are placed in the same
                // button, painter first. If neither is given, the button is still present and
                // clickable but shows nothing.
                navigationIconPainter?.let {
                    Icon(
                        painter = it,
                        contentDescription = null,
                        tint = navigationIconPainterTint ?: white0
                    )
                }
                // The vector icon shares the painter's tint parameter, which defaults to white0.
                navigationIconVector?.let {
                    Icon(
                        imageVector = it,
                        contentDescription = null,
                        tint = navigationIconPainterTint ?: white0
                    )
                }
            }
        }
    }
}
