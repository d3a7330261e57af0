/*
 * Shows the tracks in a horizontal lazy row and passes clicks on to onClickAction. When the
 * playing track or the list changes, an effect scrolls the row, with animation, to the first track
 * whose id matches.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.lorveren.moretv.player.episodes.utils.TrackSize
import ru.lorveren.moretv.tracks.domain.models.tracks.Track

@Composable
fun TracksHorizontalBlock(
    modifier: Modifier = Modifier,
    onClickAction: (Int) -> Unit,
    spaceBetweenItem: Int,
    spaceEdge: Int,
    trackSize: TrackSize,
    tracks: List<Track>,
    nowPlayedTrack: Track?,
    hasSubscription: Boolean
) {
    // One list state is shared by the row and the effect, so the effect scrolls the row on screen.
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = spaceEdge.dp),
        horizontalArrangement = Arrangement.spacedBy(spaceBetweenItem.dp)
    ) {
        items(tracks.size) { index ->
            val item = tracks[index]
            // The highlight uses Track equality, while the scroll below matches tracks by id.
            TrackItem(
                onClickAction = onClickAction,
                trackSize = trackSize,
                track = item,
                nowPlayedTrack = item == nowPlayedTrack,
                hasSubscription = hasSubscription
            )
        }
    }

    // Scroll the row to the track that is currently playing
    LaunchedEffect(nowPlayedTrack, tracks) {
        // The scroll runs in the composition's scope, so restarting the effect does not cancel an
        // animation already under way.
        coroutineScope.launch {
            val idx = tracks.indexOfFirst { nowPlayedTrack?.id == it.id }
            // Skips -1, so only a track found in the list triggers a scroll.
            if (idx >= 0) {
                state.animateScrollToItem(idx)
            }
        }
    }
}
