/*
 * Draws a track number as white text centred in a fixed 48dp square with a half-transparent grey
 * rounded background. The caller supplies only the text and optional outer modifiers, and the
 * preview renders it with the number 1.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0

@Composable
fun TrackNumber(
    modifier: Modifier = Modifier,
    numberText: String
) {
    // The caller's modifier comes first, then size fixes the square and background fills all 48dp.
    // The padding comes after the background, so it shrinks only the content area to 44dp high,
    // and centring lifts the text 2dp above the square's middle.
    Box(
        modifier = modifier
            .size(48.dp)
            .background(
                color = grey0.copy(alpha = 0.5F),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(bottom = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = numberText,
            color = white0,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = styreneA,
            letterSpacing = (-0.29).sp
        )
    }
}

@Preview
@Composable
private fun TrackNumberPreview() {
    TrackNumber(
        numberText = "1"
    )
}
