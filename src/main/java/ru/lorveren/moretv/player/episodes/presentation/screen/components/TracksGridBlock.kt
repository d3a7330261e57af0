/*
 * Shows tracks as a scrolling grid with a fixed number of columns, handing each cell to TrackItem.
 * Each cell gets the click callback, size and subscription flag, plus whether it is the track now
 * playing. Spacing arguments are plain integers converted to dp here.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.player.episodes.utils.TrackSize
import ru.lorveren.moretv.tracks.domain.models.tracks.Track

@Composable
fun TracksGridBlock(
    modifier: Modifier = Modifier,
    onClickAction: (Int) -> Unit,
    columns: Int,
    trackSize: TrackSize,
    spaceTopBetweenItem: Int,
    spaceBetweenItem: Int,
    spaceEdge: Int,
    tracks: List<Track>,
    nowPlayedTrack: Track?,
    hasSubscription: Boolean,
) {
    // Scroll position survives recomposition but is created inside, so callers cannot read or move
    // it.
    val state = rememberLazyGridState()

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = spaceEdge.dp),
        verticalArrangement = Arrangement.spacedBy(spaceTopBetweenItem.dp),
        horizontalArrangement = Arrangement.spacedBy(spaceBetweenItem.dp),
    ) {
        items(tracks) { track ->
            val isPlayed = nowPlayedTrack != null && track.id == nowPlayedTrack.id

            TrackItem(onClickAction, trackSize, track, isPlayed, hasSubscription)
        }
    }
}
