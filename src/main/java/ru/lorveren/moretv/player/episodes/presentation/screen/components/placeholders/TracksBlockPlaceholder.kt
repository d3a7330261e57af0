/*
 * Two composables draw the same twelve loading placeholder tracks, one as a horizontally scrolling
 * row and one as a fixed-column vertical grid. Spacing arrives as plain Int values converted to
 * dp, and each cell is drawn by TrackItemPlaceholder at the given TrackSize.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.components.placeholders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.player.episodes.utils.TrackSize

@Composable
fun TracksHorizontalBlockPlaceholder(
    modifier: Modifier = Modifier,
    trackSize: TrackSize,
    spaceBetweenItem: Int,
    spaceEdge: Int,
) {
    val itemsCount = 12
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = spaceEdge.dp),
        horizontalArrangement = Arrangement.spacedBy(spaceBetweenItem.dp),
    ) {
        items(itemsCount) {
            TrackItemPlaceholder(trackSize)
        }
    }
}

@Composable
fun TracksGridBlockPlaceholder(
    modifier: Modifier = Modifier,
    columns: Int,
    trackSize: TrackSize,
    spaceTopBetweenItem: Int,
    spaceBetweenItem: Int,
    spaceEdge: Int,
) {
    val itemsCount = 12
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = spaceEdge.dp),
        verticalArrangement = Arrangement.spacedBy(spaceTopBetweenItem.dp),
        horizontalArrangement = Arrangement.spacedBy(spaceBetweenItem.dp),
    ) {
        items(itemsCount) {
            TrackItemPlaceholder(trackSize)
        }
    }
}
