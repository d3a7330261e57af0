/*
 * Draws a short text label, such as a duration, as white medium-weight 10sp text centered in a
 * 22dp-high pill with a half-transparent grey fill and 8dp rounded corners. The caller's modifier
 * comes first in the chain, so the fixed height, background and padding are added after whatever
 * the caller sets.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components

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
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0

@Composable
fun TrackTime(
    modifier: Modifier = Modifier,
    timeText: String
) {
    // The background comes before the padding, so the grey fill covers the full box. The 2dp
    // bottom padding leaves a 20dp content area, which lifts the centered text by 1dp.
    Box(
        modifier = modifier
            .height(22.dp)
            .background(
                color = grey0.copy(alpha = 0.5f),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                bottom = 2.dp
            )
            .padding(
                horizontal = 8.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = timeText,
            color = white0,
            fontSize = 10.sp,
            fontFamily = styreneA,
            fontWeight = FontWeight.Medium,
            letterSpacing = (-0.18).sp,
        )
    }
}

/**
 * This preview overload takes no parameters, so it does not clash with the public TrackTime.
 */
@Preview
@Composable
private fun TrackTime() {
    // Passing timeText selects the public composable rather than this overload.
    TrackTime(
        timeText = "32 мин",
    )
}
