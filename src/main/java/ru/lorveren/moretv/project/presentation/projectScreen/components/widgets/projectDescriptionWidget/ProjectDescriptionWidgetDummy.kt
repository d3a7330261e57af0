/*
 * Draws a loading placeholder for a project description row: a fixed-height Row holds a tall
 * shimmer block on the left and a column of two shimmer blocks on the right. Children are sized
 * against the Row's 99dp height, so changing that height resizes the placeholder blocks.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectDescriptionWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.components.Shimmer

@Composable
fun ProjectDescriptionWidgetDummy(
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .height(99.dp)
    ) {
        // Padding comes before width, so the 16dp inset is outside the 69dp block and the pair
        // takes 85dp of the Row's width.
        Shimmer(
            modifier = Modifier
                .padding(start = 16.dp)
                .width(69.dp)
                .fillMaxHeight()
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // The 52dp end padding makes this bar end further from the edge than the block below,
            // which has only a 16dp end padding.
            Shimmer(
                modifier = Modifier
                    .padding(start = 16.dp, end = 52.dp)
                    .fillMaxWidth()
                    .height(16.dp)
            )
            // fillMaxSize takes the 83dp left under the 16dp bar, 8dp of it as top padding.
            Shimmer(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxSize()
            )
        }
    }
}

/**
 * Renders the placeholder with its default Modifier for the IDE preview.
 */
@Preview
@Composable
private fun ProjectDescriptionWidgetDummyPreview() {
    ProjectDescriptionWidgetDummy()
}
