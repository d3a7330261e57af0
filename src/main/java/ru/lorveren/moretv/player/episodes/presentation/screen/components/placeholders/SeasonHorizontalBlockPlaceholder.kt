/*
 * Lays out a horizontally scrollable row of five season placeholder items, spaced by
 * spaceBetweenItem dp, with startEndSpaceEdge dp of padding at both row ends.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.components.placeholders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SeasonHorizontalBlockPlaceholder(
    modifier: Modifier = Modifier,
    spaceBetweenItem: Int,
    startEndSpaceEdge: Int,
) {
    // Padding is horizontal only, so it insets the first and last items without adding vertical
    // space.
    val contentPadding = PaddingValues(
        start = startEndSpaceEdge.dp,
        end = startEndSpaceEdge.dp
    )

    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(spaceBetweenItem.dp)
    ) {
        items(5) { index ->
            val isFullSize = index == 0 || index == 5 - 1
            SeasonItemPlaceholder(isFullSize = isFullSize)
        }
    }
}
