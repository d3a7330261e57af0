/*
 * Lays out the phone episode picker as a full-screen column: a header row, then a season strip,
 * then a track strip. Each strip is replaced by its placeholder while its list is empty. The
 * composable keeps no state of its own; it draws what the caller passes and reports taps through
 * the Int callbacks. The track image size is derived from the current screen width, so it is
 * recomputed on every recomposition.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.contents.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.player.episodes.presentation.screen.components.SeasonsHorizontalBlock
import ru.lorveren.moretv.player.episodes.presentation.screen.components.TracksHorizontalBlock
import ru.lorveren.moretv.player.episodes.presentation.screen.components.placeholders.SeasonHorizontalBlockPlaceholder
import ru.lorveren.moretv.player.episodes.presentation.screen.components.placeholders.TracksHorizontalBlockPlaceholder
import ru.lorveren.moretv.player.episodes.utils.getTrackCountForHorizontalList
import ru.lorveren.moretv.player.episodes.utils.getTrackImageSizeForHorizontalScrollable
import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.domain.models.tracks.Track

/**
 * Phone episode list: a header with the title and a close button, then seasons, then one
 * horizontal row of tracks. As on the tablet, each list shows a placeholder while it is empty.
 */
@Composable
fun MobileEpisodeListContent(
    title: String,
    season: Season?,
    seasons: List<Season>,
    track: Track?,
    tracks: List<Track>,
    onCloseAction: () -> Unit,
    onSeasonClick: (Int) -> Unit,
    onTrackClick: (Int) -> Unit,
    hasSubscription: Boolean,
) {
    // The row shows as many whole tracks as the width allows, plus part of the next one, so the
    // image size follows screen rotation.
    val configuration = LocalConfiguration.current
    // The 8 and 16 passed here are the same numbers given below as spaceBetweenItem and spaceEdge,
    // so the size is computed for the spacing the row actually uses; change them together.
    val trackSize = getTrackImageSizeForHorizontalScrollable(
        screenWidth = configuration.screenWidthDp,
        minimalVisibleItems = getTrackCountForHorizontalList(configuration.screenWidthDp),
        lastItemVisiblePercent = 0.3f,
        paddingBetweenItems = 8,
        edgePadding = 16,
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkL1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row fills the width, which gives the Spacer room to push the close button to
        // the far edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = white0,
                fontSize = 18.sp,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
                lineHeight = 22.sp,
            )
            // The Row measures the title and the button before the weighted Spacer, so weight 1f
            // takes whatever width is left and places the button at the row's end.
            Spacer(modifier = Modifier.weight(1f))
            IconButton(
                content = CrossIcon,
                onClick = onCloseAction,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
        // An empty seasons list counts as still loading. The placeholder uses the same 8dp item
        // spacing and 16dp edges as the real strip, so the layout does not jump when seasons
        // arrive.
        if (seasons.isEmpty()) {
            SeasonHorizontalBlockPlaceholder(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                spaceBetweenItem = 8,
                startEndSpaceEdge = 16,
            )
        } else {
            // season is passed as is, null included; the strip decides how a missing selection
            // looks.
            SeasonsHorizontalBlock(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onClickAction = onSeasonClick,
                spaceBetweenItem = 8,
                startEndSpaceEdge = 16,
                seasons = seasons,
                selectedSeason = season,
            )
        }
        // The placeholder takes the same size and spacing as the real row, so nothing shifts when
        // the tracks arrive.
        if (tracks.isEmpty()) {
            TracksHorizontalBlockPlaceholder(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                trackSize = trackSize,
                spaceBetweenItem = 8,
                spaceEdge = 16,
            )
        } else {
            // nowPlayedTrack and hasSubscription pass through untouched; this layout neither
            // filters tracks nor checks the subscription itself.
            TracksHorizontalBlock(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                onClickAction = onTrackClick,
                spaceBetweenItem = 8,
                spaceEdge = 16,
                trackSize = trackSize,
                tracks = tracks,
                nowPlayedTrack = track,
                hasSubscription = hasSubscription,
            )
        }
    }
}
