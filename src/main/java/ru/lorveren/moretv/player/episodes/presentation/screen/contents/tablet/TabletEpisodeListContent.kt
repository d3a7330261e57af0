/*
 * Renders the tablet episode list: a header with the title and a close button, then a row of
 * seasons, then a grid of tracks. Each of the two lower sections shows a placeholder while its
 * list is empty. The column count and the image size are worked out once from the screen width.
 * Both values go to the real grid and to its placeholder, so the layout does not shift when tracks
 * arrive. Clicks are not handled here; they go back to the caller through the callbacks, and the
 * preview draws only the header.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.contents.tablet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.player.episodes.presentation.screen.components.SeasonsHorizontalBlock
import ru.lorveren.moretv.player.episodes.presentation.screen.components.TracksGridBlock
import ru.lorveren.moretv.player.episodes.presentation.screen.components.placeholders.SeasonHorizontalBlockPlaceholder
import ru.lorveren.moretv.player.episodes.presentation.screen.components.placeholders.TracksGridBlockPlaceholder
import ru.lorveren.moretv.player.episodes.utils.getTrackImageSizeForGrid
import ru.lorveren.moretv.player.episodes.utils.getTracksColumns
import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.domain.models.tracks.Track

/**
 * Stateless: every value shown comes from the parameters. The season click, track click and close
 * actions pass straight through to the child blocks. hasSubscription reaches only the real track
 * grid, not its placeholder.
 */
@Composable
fun TabletEpisodeListContent(
    title: String,
    season: Season?,
    seasons: List<Season>,
    tracks: List<Track>,
    track: Track?,
    onCloseAction: () -> Unit,
    onSeasonClick: (Int) -> Unit,
    onTrackClick: (Int) -> Unit,
    hasSubscription: Boolean,
) {
    // Reading LocalConfiguration here ties this composable to configuration changes. A rotation or
    // resize recomposes it with a new screenWidthDp, and so with new columns and image sizes.
    val configuration = LocalConfiguration.current
    val tracksColumns =
        getTracksColumns(configuration.screenWidthDp)
    // The 12 and 36 passed here must stay equal to spaceBetweenItem and spaceEdge given to both
    // track grids below. If only one side changes, the image size is computed for spacing the grid
    // does not actually use.
    val trackImageSizeForGrid =
        getTrackImageSizeForGrid(
            screenWidth = configuration.screenWidthDp,
            columns = tracksColumns,
            paddingBetweenItems = 12,
            edgePadding = 36,
        )

    // fillMaxSize with a dark background makes the panel cover its whole slot. Items stack from
    // the top and align to the start.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkL1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
            // The 36dp start padding matches the edge spacing passed to the blocks below, so
            // all content shares one left edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 47dp top padding places the title's baseline area next to the close icon,
                // which uses a smaller 37dp top padding.
                Text(
                    text = title,
                    color = white0,
                    fontSize = 20.sp,
                    modifier = Modifier.padding(
                        start = 36.dp,
                        top = 47.dp,
                        end = 16.dp,
                    ),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat,
                    lineHeight = 24.sp,
                )
                // The weighted Spacer takes all leftover row width, pushing the close button to
                // the end edge however long the title is.
                Spacer(modifier = Modifier.weight(1f))
                // contentDescription is null, so accessibility services get no label for this
                // button.
                IconButton(
                    content = {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            tint = white0,
                        )
                    },
                    onClick = onCloseAction,
                    modifier = Modifier.padding(top = 37.dp),
                )
            }
            // When the list is empty, the placeholder row is shown. When it is not, a null
            // season is passed through as the selected season.
            if (seasons.isEmpty()) {
                SeasonHorizontalBlockPlaceholder(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 36.dp),
                    spaceBetweenItem = 8,
                    startEndSpaceEdge = 36,
                )
            } else {
                SeasonsHorizontalBlock(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 36.dp),
                    onClickAction = onSeasonClick,
                    spaceBetweenItem = 8,
                    startEndSpaceEdge = 36,
                    seasons = seasons,
                    selectedSeason = season,
                )
            }

            // The grid gets 28dp top padding, a different gap from the seasons row's 36dp, and
            // both branches keep the same spacing.
            if (tracks.isEmpty()) {
                // The placeholder gets the same columns, item size and spacing as the real grid.
                // The swap when tracks load therefore keeps cells in the same positions.
                TracksGridBlockPlaceholder(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 28.dp),
                    columns = tracksColumns,
                    trackSize = trackImageSizeForGrid,
                    spaceTopBetweenItem = 28,
                    spaceBetweenItem = 12,
                    spaceEdge = 36,
                )
            } else {
                // track may be null; it is forwarded as nowPlayedTrack unchanged, and the grid
                // decides how a missing current track is shown.
                TracksGridBlock(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 28.dp),
                    onClickAction = onTrackClick,
                    columns = tracksColumns,
                    trackSize = trackImageSizeForGrid,
                    spaceTopBetweenItem = 28,
                    spaceBetweenItem = 12,
                    spaceEdge = 36,
                    tracks = tracks,
                    nowPlayedTrack = track,
                    hasSubscription = hasSubscription,
                )
            }
        }
}

/**
 * Previews only the header, with a fixed title and a no-op close action. No seasons or tracks are
 * rendered.
 */
@Preview
@Composable
private fun TabletEpisodeListContentPreview() {
    // Copies the header layout of TabletEpisodeListContent by hand, so changes to the real header
    // must be repeated here for the preview to stay accurate.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkL1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "Чики",
                color = white0,
                modifier = Modifier.padding(
                    start = 36.dp,
                    top = 47.dp,
                    end = 16.dp
                ),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
                lineHeight = 24.sp,
            )
            // Same end-alignment trick as the real header: the weighted spacer pushes the close
            // button to the right.
            Spacer(modifier = Modifier.weight(1f))
            IconButton(
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = white0,
                    )
                },
                onClick = {},
                modifier = Modifier.padding(top = 37.dp),
            )
        }

    }
}
