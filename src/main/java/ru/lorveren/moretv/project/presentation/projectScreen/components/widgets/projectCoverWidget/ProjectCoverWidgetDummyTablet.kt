/*
 * Draws a loading placeholder for a project cover on tablets: a fixed-height dark box holds a
 * full-size column with a vertical gradient, and gray shimmer bars are stacked at the column's
 * bottom. The caller's modifier applies only to the outer box, so it can set the width and
 * placement but the 422dp height is always added after it.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.components.Shimmer
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.transparent

@Composable
fun ProjectCoverWidgetDummyTablet(
    modifier: Modifier = Modifier,
) {
    // Top-start alignment only matters if the child is smaller than the box, but the column fills
    // it.
    Box(
        modifier = modifier
            .background(darkL2)
            .height(422.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The gradient runs from transparent at the top to black at 90% of the height, so the
        // lowest tenth is solid black. There is no bottom padding, so with bottom arrangement the
        // last row sits flush on the box's lower edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colorStops =
                            arrayOf(
                                0f to transparent,
                                0.9f to black,
                            ),
                    ),
                ).padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // The stacked content is 16 + 4 + 32 + 24 + 40 = 116dp tall; the rest of the 422dp is
            // empty gradient above it.
            Shimmer(
                modifier =
                    Modifier
                        .width(64.dp)
                        .height(16.dp),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Shimmer(
                modifier =
                    Modifier
                        .width(252.dp)
                        .height(32.dp),
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The row's children add up to 240 + 10 + 240 + 10 + 90 = 590dp wide.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A 32dp corner radius is more than half the 40dp height, which makes these bars
                // pill-shaped.
                Shimmer(
                    modifier =
                        Modifier
                            .width(240.dp)
                            .height(40.dp),
                    cornerRadius = 32.dp,
                )
                Spacer(modifier = Modifier.width(10.dp))
                Shimmer(
                    modifier =
                        Modifier
                            .width(240.dp)
                            .height(40.dp),
                    cornerRadius = 32.dp,
                )
                Spacer(modifier = Modifier.width(10.dp))
                Shimmer(
                    modifier =
                        Modifier
                            .width(90.dp)
                            .height(40.dp),
                    cornerRadius = 32.dp,
                )
            }
        }
    }
}

/**
 * Calls the placeholder with only the default modifier.
 */
@Composable
private fun ProjectCoverWidgetDummyTabletPreview() {
    ProjectCoverWidgetDummyTablet()
}
