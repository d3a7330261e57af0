/*
 * Shows a project's series sheet: a header, the project title, a season selector bar, and a lazily
 * scrolled grid of track cards for the selected season, with a fading edge drawn over the bottom.
 * ProjectSeriesContent works out the column count and side padding from the screen width and hands
 * them to the private render extension, which splits the tracks into grid rows. The selected
 * season comes from the caller; locally only the last seen season id is kept, so the track list
 * can jump to its top when that id changes. Season, card and description clicks go straight to the
 * caller's callbacks.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import ru.lorveren.moretv.cast.presentation.castScreen.components.bottomSheet.BottomSheetHeader
import ru.lorveren.moretv.core_compose.components.fadingEdge.FadingEdge
import ru.lorveren.moretv.core_compose.components.fadingEdge.FadingEdgeDirection
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model.ProjectSeason
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model.ProjectSeries
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model.ProjectTrack

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProjectSeriesContent(
    projectTitle: String,
    projectSeries: ProjectSeries,
    onSeasonClick: (ProjectSeason) -> Unit,
    onTrackClick: (Int, Int) -> Unit,
    onTrackDescriptionClick: (String, String?) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Width of 768dp or more counts as tablet: an 800dp screen gets 3 columns and 32dp padding, a
    // 411dp screen gets 2 columns and 20dp padding; a configuration change such as rotation can
    // switch between them.
    val isTablet = configuration.screenWidthDp >= 768
    val columnCount = if (isTablet) 3 else 2
    val horizontalPadding = if (isTablet) 32 else 20
    val coroutineScope = rememberCoroutineScope()
    val tracksListState = rememberLazyListState()


    // Holds the season id the list was last shown for; it starts at the initial selection, so the
    // first composition never triggers a scroll.
    var rememberSeasonId by remember { mutableStateOf(projectSeries.selectedSeasonId) }
    // Scroll back to the top whenever the selected season changes
    SideEffect {
        // scrollToItem is a suspend function, so it needs a coroutine; SideEffect itself runs
        // after every successful recomposition, not only on season changes.
        coroutineScope.launch {
            // The id is updated before scrolling, so later side effects for the same season find
            // the ids equal and do nothing; going from season 1 to season 2 scrolls exactly once.
            if (rememberSeasonId != projectSeries.selectedSeasonId) {
                rememberSeasonId = projectSeries.selectedSeasonId
                tracksListState.scrollToItem(0)
            }
        }
    }

        // The Box lets FadingEdge, declared after the Column, be drawn on top of the list's lower
        // part.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BottomSheetHeader()
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = horizontalPadding.dp),
                    text = projectTitle,
                    color = white0,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = styreneA
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Shows the selected season from projectSeries; tapping only reports the season
                // upward, and the new selection must come back through projectSeries to take
                // effect.
                ProjectSeasonsBar(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalPadding = horizontalPadding.dp,
                    seasons = projectSeries.projectSeasons,
                    selectedSeasonId = projectSeries.selectedSeasonId,
                    onClick = onSeasonClick
                )
                // Shares tracksListState with the side effect above, which is how a season change
                // resets this list's scroll.
                LazyColumn(
                    modifier = Modifier
                        .background(darkL2),
                    state = tracksListState,
                ) {
                    // Index 0 of the list is this empty sticky header, so scrollToItem(0) lands
                    // before the first row of cards.
                    stickyHeader { }
                    render(
                        tracks = projectSeries.selectedSeasonTracks,
                        horizontalPadding = horizontalPadding.dp,
                        columnCount = columnCount,
                        onTrackClick = onTrackClick,
                        onTrackDescriptionClick = onTrackDescriptionClick
                    )
                    item { }
                }
            }
            // Width is capped at 768dp on tablets and unbounded otherwise, with a 100dp fade
            // rising from the bottom edge.
            FadingEdge(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .widthIn(min = 0.dp, max = if (isTablet) 768.dp else Dp.Infinity),
                FadingEdgeDirection.BottomToTop(),
                height = 100.dp,
            )
        }
}

/**
 * Emits one lazy item per grid row, so scrolling and recycling work on whole rows rather than
 * single cards.
 */
private fun LazyListScope.render(
    tracks: List<ProjectTrack>,
    horizontalPadding: Dp,
    columnCount: Int,
    onTrackClick: (Int, Int) -> Unit,
    onTrackDescriptionClick: (String, String?) -> Unit,
) {
    // chunked splits into full rows plus a shorter last one: 5 tracks with 2 columns give rows of
    // 2, 2 and 1.
    tracks.chunked(columnCount).forEach { tracksChunk ->
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(darkL2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    tracksChunk.forEachIndexed { index, track ->
                        if (index in 1..<columnCount) Spacer(modifier = Modifier.width(16.dp))
                        // weight(1f) gives each cell an equal share of the row width left after
                        // the gaps.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The first matching branch wins: an announcement title takes priority
                            // over progress, and only tracks with no announcement title and zero
                            // progress get the plain card; the announcement card is given no click
                            // handler.
                            when {
                                track.anounceTitle != null -> {
                                    ProjectTrackCardAnounce(
                                        image = track.galleryImage,
                                        anounceTitle = track.anounceTitle,
                                        anounceSubtitle = track.anounceSubtitle,
                                    )
                                }

                                track.progressPercent != 0f -> {
                                    // The index passed is the track's position in the whole season
                                    // list, not in the row; indexOf returns the first equal
                                    // element, so equal duplicate tracks all report the first
                                    // one's position.
                                    ProjectTrackCardWithProgress(
                                        image = track.galleryImage,
                                        progressPercent = track.progressPercent,
                                        progressTimeLeft = track.progressTimeLeft,
                                        onClick = {
                                            onTrackClick(
                                                track.id,
                                                tracks.indexOf(track)
                                            )
                                        },
                                    )
                                }
                                else -> {
                                    ProjectTrackCard(
                                        galleryImage = track.galleryImage,
                                        trackTimeText = track.trackTime,
                                        showFreeLabel = track.showFreeLabel,
                                        onClick = { onTrackClick(track.id, tracks.indexOf(track)) },
                                    )
                                }

                            }
                            Spacer(modifier = Modifier.height(3.dp))
                            // The description can be null and is passed on as is, together with
                            // the title.
                            ProjectTrackCardDescription(title = track.title, description = track.description) {
                                onTrackDescriptionClick(track.title, track.description)
                            }
                        }
                    }
                    // Fill the last incomplete row with empty cells to keep the grid aligned
                    if (tracksChunk.size != columnCount) {
                        // Each missing cell adds the same 16dp gap and a weighted empty spacer, so
                        // with 3 columns a last row of 1 card adds 2 pairs and the card keeps a
                        // third of the width.
                        repeat(columnCount - tracksChunk.size) {
                            Spacer(modifier = Modifier.width(16.dp))
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                            )
                        }
                    }
                }
                // Puts 20dp below every row, the last one included, inside the row's own item.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
