/*
 * Renders a project's description sheet: a header strip, then a scrolling list whose pinned top
 * block holds the title, the info row, an optional season selector and a fade, followed by the
 * description text and a spacer for the navigation bar. Every shown value is read from
 * ProjectDescriptionScreenState. The only event leaving this composable is a season click,
 * forwarded unchanged as whatever Int ProjectSeasonsBar reports to onSeasonClick. A second, taller
 * fade is laid over the bottom of the whole screen, on top of the list.
 */
package ru.lorveren.moretv.project.presentation.projectDescriptionScreen.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.cast.presentation.castScreen.components.bottomSheet.BottomSheetHeader
import ru.lorveren.moretv.core_compose.components.fadingEdge.FadingEdge
import ru.lorveren.moretv.core_compose.components.fadingEdge.FadingEdgeDirection
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white1
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project.presentation.projectDescriptionScreen.ProjectDescriptionScreenState
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components.ProjectSeasonsBar
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model.ProjectSeason

/**
 * The opt-in is required because stickyHeader in LazyColumn is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProjectDescriptionContent(
    state: ProjectDescriptionScreenState,
    onSeasonClick: (Int) -> Unit
) {
    // Remembered so the scroll position is kept across recompositions, for example when a new
    // season is selected and the state changes.
    val listState = rememberLazyListState()
    // The Box lets the fade declared after the Column draw on top of it, since Box children are
    // drawn in declaration order.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().align(Alignment.BottomCenter)) {
            BottomSheetHeader()
            LazyColumn(
                modifier = Modifier.background(darkL2),
                state = listState
            ) {
                // The header stays pinned at the top while the description scrolls beneath it.
                // Each child paints darkL2 itself, spacers included, so text that scrolls under
                // the header does not show through gaps between them.
                stickyHeader {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Capped at two lines with an ellipsis, which keeps a long title from
                        // growing the pinned header and taking up the list's visible area.
                        Text(
                            modifier = Modifier.fillMaxWidth().background(darkL2).padding(horizontal = 20.dp),
                            text = state.projectTitle,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            fontFamily = styreneA,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            color = white0,
                            lineHeight = 24.sp
                        )
                        Spacer(
                            Modifier
                                .height(16.dp)
                                .fillMaxWidth()
                                .background(darkL2)
                        )
                        // The state fields are passed through unchanged. The state's
                        // subscriptionText becomes the subscriptionType parameter.
                        ProjectInfo(
                            modifier = Modifier.fillMaxWidth().background(darkL2).padding(horizontal = 20.dp),
                            ratingIMDB = state.ratingIMDB,
                            ratingKinopoisk = state.ratingKinopoisk,
                            year = state.year,
                            genre = state.genre,
                            country = state.country,
                            minAge = state.minimalAge,
                            seasonsCount = state.seasonsCount,
                            subscriptionType = state.subscriptionText
                        )
                        // The spacer and the season bar appear only for a positive seasonsCount.
                        // The bar's entries still come from seasonDescriptions, so the two state
                        // fields are expected to agree.
                        if (state.seasonsCount > 0) {
                            Spacer(
                                Modifier
                                    .height(20.dp)
                                    .fillMaxWidth()
                                    .background(darkL2)
                            )
                            Box(modifier = Modifier.fillMaxWidth().background(darkL2)) {
                                // Each description becomes a ProjectSeason. A null seasonTitle
                                // falls back to the pss_season_title string formatted with
                                // seasonNumber, so a season numbered 3 with no title gets that
                                // resource formatted with 3.
                                ProjectSeasonsBar(
                                    modifier = Modifier.align(Alignment.Center),
                                    seasons = state.seasonDescriptions.map { season ->
                                        ProjectSeason(
                                            id = season.seasonId,
                                            text = season.seasonTitle
                                                ?: stringResource(
                                                    id = R.string.pss_season_title,
                                                    season.seasonNumber
                                                )
                                        )
                                    },
                                    selectedSeasonId = state.selectedSeasonId,
                                    onClick = onSeasonClick
                                )
                            }
                        }
                        // A 26dp fade at the bottom of the pinned block, directed top to bottom,
                        // softens the edge where the description scrolls under the header.
                        FadingEdge(
                            direction = FadingEdgeDirection.TopToBottom(),
                            height = 26.dp
                        )
                    }
                }
                item {
                    // With a null description this item emits nothing, and the list holds only the
                    // header and the bottom spacer.
                    state.description?.let {
                        Text(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            text = it,
                            color = white1,
                            fontFamily = styreneA,
                            textAlign = TextAlign.Center,
                            fontSize = 16.sp,
                            lineHeight = 24.sp,
                            letterSpacing = -0.05.sp
                        )
                    }
                }
                // The spacer is as tall as the navigation bar inset, so the end of the description
                // can be scrolled above the system navigation bar instead of ending behind it.
                item {
                    Spacer(
                        Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars)
                    )
                }
            }
        }
        // This 100dp bottom-to-top fade overlays the list's lower edge. On tablets its width is
        // capped at 768dp and centred. Otherwise a max of Dp.Infinity leaves the width uncapped.
        FadingEdge(
            modifier = Modifier.align(Alignment.BottomCenter)
                .widthIn(min = 0.dp, max = if (isTablet()) 768.dp else Dp.Infinity),
            direction = FadingEdgeDirection.BottomToTop(),
            height = 100.dp
        )
    }
}
