/*
 * Renders a season's episode tracks as a horizontally scrolling row of poster cards and resets the
 * scroll to the start whenever the selected season id changes. Each track is rendered with one of
 * three card layouts, chosen first by whether it has an announce title, then by whether it has
 * watch progress. Clicks on progress cards and ordinary cards report the track id and its position
 * in the list. The preview function feeds the slider a fixed list of three tracks.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model.ProjectTrack

@Composable
fun ProjectSeriesHorizontalSlider(
    modifier: Modifier = Modifier,
    posterSize: PosterSize,
    tracks: List<ProjectTrack>,
    selectedSeasonId: Int,
    onClick: (Int, Int) -> Unit,
    edgePadding: Dp,
    paddingBetweenPosters: Dp
) {
    // Needed because scrollToItem is a suspend function and cannot be called directly from
    // SideEffect.
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    // Holds the season id from the first composition; later compositions compare the incoming id
    // against it to detect a season switch.
    var rememberSeasonId by remember { mutableStateOf(selectedSeasonId) }

    // When the selected season changes, scroll the row back to its first item
    SideEffect {
        coroutineScope.launch {
            // On the first composition both ids match, so the row keeps its initial position and
            // only a later change scrolls.
            if (selectedSeasonId != rememberSeasonId) {
                // Updated before scrolling so that further recompositions with the same season do
                // not start another scroll.
                rememberSeasonId = selectedSeasonId
                lazyListState.scrollToItem(0)
            }
        }
    }

    LazyRow(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = edgePadding),
        horizontalArrangement = Arrangement.spacedBy(paddingBetweenPosters)
    ) {
        // Keys are track ids, so ids must be distinct within tracks; LazyRow rejects duplicate
        // keys.
        itemsIndexed(
            items = tracks,
            key = { _, element -> element.id },
            contentType = { _, item ->
                when {
                    item.anounceTitle != null -> 2
                    // Only a progress of exactly 0f counts as unwatched; any other value,
                    // including negative, picks the progress card.
                    item.progressPercent != 0f -> 1
                    else -> 0
                }
            }
        ) { index, item ->
            when {
                // The announce card is given no click handler, so announce items never invoke
                // onClick.
                item.anounceTitle != null -> ProjectTrackCardAnounce(
                    posterSize = posterSize,
                    image = item.galleryImage,
                    trackNumberText = item.trackNumber,
                    anounceTitle = item.anounceTitle,
                    anounceSubtitle = item.anounceSubtitle
                )

                item.progressPercent != 0f -> ProjectTrackCardWithProgress(
                    posterSize = posterSize,
                    image = item.galleryImage,
                    trackNumberText = item.trackNumber,
                    progressPercent = item.progressPercent,
                    progressTimeLeft = item.progressTimeLeft,
                    onClick = { onClick(item.id, index) }
                )

                else -> ProjectTrackCard(
                    posterSize = posterSize,
                    image = item.galleryImage,
                    trackNumberText = item.trackNumber,
                    trackTimeText = item.trackTime,
                    showFreeLabel = item.showFreeLabel,
                    showTrackNumber = when (item.trackType) {
                        TrackType.NORMAL -> true
                        TrackType.PROMO -> false
                        TrackType.TRAILER -> false
                        TrackType.PREVIEW -> false
                        TrackType.ANNOUNCE -> true
                    },
                    onClick = { onClick(item.id, index) }
                )
            }
        }
    }
}

@Composable
private fun ProjectSeriesHorizontalSliderPreview() {
    // Every sample track has progress 0.45f and no announce title, so all three render as progress
    // cards; season 0 matches the initial value, so no scroll runs.
    ProjectSeriesHorizontalSlider(
        posterSize = PosterSize(
            width = 300,
            height = 180
        ),
        tracks = listOf(
            ProjectTrack(
                id = 0,
                trackNumber = "1",
                galleryImage = null,
                trackTime = "23 мин",
                progressPercent = 0.45f,
                progressTimeLeft = "2 мин"
            ),
            ProjectTrack(
                id = 1,
                trackNumber = "2",
                galleryImage = null,
                trackTime = "48 мин",
                progressPercent = 0.45f,
                progressTimeLeft = "2 мин"
            ),
            ProjectTrack(
                id = 2,
                trackNumber = "3",
                galleryImage = null,
                trackTime = "5 мин",
                progressPercent = 0.45f,
                progressTimeLeft = "2 мин"
            )
        ),
        selectedSeasonId = 0,
        onClick = { _, _ -> },
        edgePadding = 20.dp,
        paddingBetweenPosters = 16.dp
    )
}
