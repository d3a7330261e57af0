/*
 * Shows a short time label inside a small translucent grey pill whose width follows the text plus
 * its horizontal padding.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.Grey0
import ru.lorveren.moretv.core_compose.ui.theme.StyreneA
import ru.lorveren.moretv.core_compose.ui.theme.White0

@Composable
fun TrackTime(
    modifier: Modifier = Modifier,
    timeText: String,
) {
    // The padding comes after the background, so it insets only the text. The extra 2dp at the
    // bottom leaves a 20dp content area centred 1dp above the pill's middle, which lifts the text
    // slightly.
    Box(
        modifier = modifier
            .height(22.dp)
            .background(
                color = Grey0.copy(alpha = 0.5f),
                shape = RoundedCornerShape(8.dp),
            )
            .padding(bottom = 2.dp)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = timeText,
            color = White0,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = StyreneA,
            letterSpacing = (-0.18).sp
        )
    }
}

@Preview
@Composable
private fun TrackTime() {
    // This private preview shares the name TrackTime, but the named timeText argument only fits
    // the public composable, so the call resolves there rather than recursing.
    TrackTime(
        timeText = "32 мин"
    )
}
