/*
 * Draws a thin horizontal progress bar: a full-width rounded grey track with a blue fill whose
 * width is a fraction of the track.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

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
import ru.lorveren.moretv.core_compose.ui.theme.Blue1
import ru.lorveren.moretv.core_compose.ui.theme.Grey0

@Composable
fun TrackProgress(
    modifier: Modifier = Modifier,
    progressPercent: Float
) {
    // The background is painted before the clip, and the clip then bounds the child, so the fill
    // never draws outside the 6dp rounded track corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(6.dp)
            .background(
                color = Grey0.copy(alpha = 0.5f),
                shape = RoundedCornerShape(6.dp),
            )
            .clip(RoundedCornerShape(6.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxWidth takes progressPercent as a fraction of the track, not a 0–100 value: on a
        // 300dp track, 0.6 gives a 180dp fill, and 0 leaves the track empty.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progressPercent)
                .background(
                    color = Blue1,
                    shape = RoundedCornerShape(6.dp)
                )
        )
    }
}


@Preview
@Composable
private fun TrackProgressPreview() {
    TrackProgress(
        progressPercent = 0.6f
    )
}
