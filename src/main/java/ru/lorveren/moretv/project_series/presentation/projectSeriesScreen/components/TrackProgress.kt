/*
 * Draws a thin progress bar: a full-width 6 dp grey track with a blue fill drawn from its left
 * edge. The fill's width is progressPercent taken as a fraction of the track width, not a
 * percentage.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.grey0

@Composable
fun TrackProgress(
    modifier: Modifier = Modifier,
    progressPercent: Float,
) {
    // Using the height as the corner radius gives both bars fully rounded ends.
    val height = 6.dp
    // Clipping after the background trims the inner fill to the track's rounded outline.
    Box(modifier = modifier
        .fillMaxWidth()
        .height(height)
        .background(
            grey0.copy(alpha = 0.5f),
            shape = RoundedCornerShape(height)
        )
        .clip(RoundedCornerShape(height)),
        contentAlignment = Alignment.TopStart
    ) {
        // With progressPercent 0.6f on a 200 dp track, the fill is 120 dp wide and full height.
        Box(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth(progressPercent)
                .background(
                    blue1,
                    RoundedCornerShape(height)
                )
        )
    }
}

/**
 * Shows the bar 60% filled.
 */
@Preview
@Composable
private fun TrackProgressPreview() {
    TrackProgress(
        progressPercent = 0.6f
    )
}
