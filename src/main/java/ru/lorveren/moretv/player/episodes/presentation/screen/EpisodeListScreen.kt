/*
 * Renders the episode list by collecting five state flows from the view model as Compose state and
 * passing their current values, the project title and three callbacks to either a tablet or a
 * mobile layout. A new emission from any of these flows recomposes this function, which passes the
 * fresh values down again. User actions come back through lambdas that call closeScreen,
 * clickSeason and clickTrack on the view model.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.player.episodes.presentation.EpisodeListViewModel
import ru.lorveren.moretv.player.episodes.presentation.screen.contents.mobile.MobileEpisodeListContent
import ru.lorveren.moretv.player.episodes.presentation.screen.contents.tablet.TabletEpisodeListContent

@Composable
fun EpisodeListScreen(viewModel: EpisodeListViewModel) {
    val seasons = viewModel.seasonsState.collectAsState()
    val selectedSeason = viewModel.selectedSeasonState.collectAsState()
    val tracks = viewModel.tracksState.collectAsState()
    val nowPlayedTrack = viewModel.nowPlayedTrackState.collectAsState()
    val hasSubscription = viewModel.hasSubscriptionState.collectAsState()

    // isTablet is checked on every recomposition, so the layout choice follows whatever it returns
    // at that moment.
    if (isTablet()) {
        TabletEpisodeListContent(
            viewModel.projectTitle,
            selectedSeason.value,
            seasons.value,
            tracks.value,
            nowPlayedTrack.value,
            { viewModel.closeScreen() },
            { viewModel.clickSeason(it) },
            { viewModel.clickTrack(it) },
            hasSubscription.value
        )
    } else {
        // Unlike the tablet call, this one passes the now-played track before the track list.
        MobileEpisodeListContent(
            viewModel.projectTitle,
            selectedSeason.value,
            seasons.value,
            nowPlayedTrack.value,
            tracks.value,
            { viewModel.closeScreen() },
            { viewModel.clickSeason(it) },
            { viewModel.clickTrack(it) },
            hasSubscription.value
        )
    }

}
