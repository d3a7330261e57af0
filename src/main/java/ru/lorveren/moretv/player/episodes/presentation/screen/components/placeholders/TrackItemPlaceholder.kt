/*
 * Draws a track placeholder as a column of two Shimmer boxes. The first is sized to the given
 * TrackSize; after an 8 dp gap comes a 16 dp high bar half that width. The column is fixed to the
 * track width, so both boxes align to its start edge.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.components.placeholders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.components.Shimmer
import ru.lorveren.moretv.player.episodes.utils.TrackSize

@Composable
internal fun TrackItemPlaceholder(
    trackSize: TrackSize
) {
    Column(
        modifier = Modifier.width(trackSize.width.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Shimmer(
            modifier = Modifier
                .size(
                    width = trackSize.width.dp,
                    height = trackSize.height.dp
                ),
            cornerRadius = 5.dp
        )
        Spacer(modifier = Modifier.height(8.dp))
        Shimmer(
            modifier = Modifier
                .size(
                    width = (trackSize.width / 2).dp,
                    height = 16.dp
                ),
            cornerRadius = 5.dp
        )
    }
}

@Preview
@Composable
private fun TrackItemPlaceholderPreview() {
    // A 168 by 95 track yields a 168x95 dp top box and an 84x16 dp bar below it.
    TrackItemPlaceholder(trackSize = TrackSize(width = 168, height = 95))
}
