/*
 * Drives the series widget on a project screen: it loads a project's seasons and their tracks,
 * turns them into display models and exposes them as a widget state that RenderWidget draws. The
 * init block combines user info, the current track info and the player-open flag, and each
 * emission either reloads everything or refreshes the track data in place. updateTracksInfo
 * rebuilds the season map and picks the selected season. User actions from the widget post an
 * analytics event and then switch season, pass a track click to the host callback, or open the
 * full series screen through the router.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.github.debop.kodatimes.asUtc
import com.github.debop.kodatimes.toDateTime

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

import org.joda.time.format.DateTimeFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.more.tv.project_card.data.models.PosterOrientation
import ru.lorveren.more.tv.project_card.utils.getHorizontalScrollableTrackColumns
import ru.lorveren.more.tv.project_card.utils.getPosterSizeForHorizontalScrollable
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core.utils.toTextTimeInterval
import ru.lorveren.moretv.core_compose.states.WidgetController
import ru.lorveren.moretv.core_compose.states.WidgetState
import ru.lorveren.moretv.project.analytics.ProjectEpisodeClickEvent
import ru.lorveren.moretv.project.analytics.ProjectOpenSeriesListClickEvent
import ru.lorveren.moretv.project.analytics.ProjectSeasonClickEvent
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model.ProjectSeason
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model.ProjectSeasonWithTracks
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model.ProjectSeries
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model.ProjectTrack
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.purchase_api.models.SubscriptionType
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsFromCacheUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsTrackUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsUseCase
import ru.lorveren.moretv.user_api.domain.use_case.GetUserInfoUseCase

/**
 * Owns no lifecycle of its own: every load and collection runs in the supplied coroutineScope, and
 * navigation goes through boneRouter relative to hostBone.
 */
class ProjectSeriesWidgetController(
    private val coroutineScope: CoroutineScope,
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val trackFullInfoDataState: StateFlow<TrackFullInfoData>,
    private val playerOpenedState: StateFlow<Boolean>,
    private val onUserActionCallback: (ProjectSeriesUserAction) -> Unit = {},
) : WidgetController, KoinComponent {

    // Use cases and analytics come from Koin through lazy inject delegates, so they are resolved
    // on first use, here in the init block.
    private val getUserInfoUseCase: GetUserInfoUseCase by inject()
    private val getProjectSeasonsUseCase: GetProjectSeasonsUseCase by inject()
    private val getProjectSeasonsTrackUseCase: GetProjectSeasonsTrackUseCase by inject()
    private val getProjectSeasonsFromCacheUseCase: GetProjectSeasonsFromCacheUseCase by inject()
    private val analyticsService: AnalyticService by inject()

    // Starts false, so a first emission from a subscribed user counts as a change and triggers
    // loadData.
    private var isSubscribed: Boolean = false

    // Read fresh on every access, so ids and titles always come from the latest track info rather
    // than from a copy taken at construction.
    private val trackFullInfoData: TrackFullInfoData
        get() = trackFullInfoDataState.value


    // Starts as the placeholder state, which RenderWidget draws as a dummy widget until the first
    // load finishes.
    private val _state = MutableStateFlow<WidgetState>(ProjectSeriesWidgetDummyState)
    override val state: StateFlow<WidgetState> = _state.asStateFlow()

    // Null until the first load that finds tracks; after that it holds the user's pick or the
    // default season.
    private var selectedSeasonId: Int? = null
    // Keyed by season id; mutableMapOf keeps insertion order, so keys.first() and values.map
    // follow the order of the season list.
    private val seasonsWithTracks: MutableMap<Int, ProjectSeasonWithTracks> = mutableMapOf()

    interface ProjectSeriesUserAction {
        // Uses the runtime class name, so OnSeasonClick gives "OnSeasonClick" and the object gives
        // "OnShowAllSeriesClick".
        fun getLogName(): String {
            return javaClass.simpleName
        }

        data class OnSeasonClick(val seasonId: Int) : ProjectSeriesUserAction
        // position stays null when the click comes from the full series screen.
        data class OnTrackClick(val trackId: Int, val position: Int? = null) : ProjectSeriesUserAction

        object OnShowAllSeriesClick : ProjectSeriesUserAction
    }

    object ProjectSeriesWidgetDummyState : WidgetState
    data class ProjectSeriesWidgetState(
        val projectSeries: ProjectSeries,
    ) : WidgetState

    object ProjectSeriesWidgetEmptyState : WidgetState

    // combine emits only after all three flows have emitted once, then on any later emission. A
    // change in subscription, or having no data yet, forces a full reload with the placeholder
    // shown; otherwise the data is refreshed quietly, but only while the player is closed.
    // Example: subscribed goes from false to true, so isSubscribed is updated before loadData and
    // the free labels disappear.
    init {
        // проверки, что пользователь подписан
        combine(
            getUserInfoUseCase.invoke(),
            trackFullInfoDataState,
            playerOpenedState
        ) { userInfo, _, isPlayerOpened ->

            if (isSubscribed != userInfo.subscribed || seasonsWithTracks.isEmpty()) {
                isSubscribed = userInfo.subscribed
                loadData()
            } else if (!isPlayerOpened) {
                updateTracksInfo()
            }
        }
            .launchIn(coroutineScope)
    }

    // Resets to the placeholder before reloading, so the dummy widget shows during the fetch.
    fun loadData() {
        coroutineScope.launch {
            _state.value = ProjectSeriesWidgetDummyState

            updateTracksInfo()
        }
    }

    // Suspends inside the combine collector when called from the else branch, so further emissions
    // wait until this refresh ends.
    private suspend fun updateTracksInfo() {
        val projectId = trackFullInfoData.project.id

        // Tries the cached seasons first, then the season use case, and falls back to an empty
        // list if both give null.
        val seasons = getProjectSeasonsFromCacheUseCase.invoke(projectId)
            ?: getProjectSeasonsUseCase.invoke(trackFullInfoData.project.id)
            ?: emptyList()

        // Cleared before rebuilding, so seasons that vanished from the response do not linger in
        // the map.
        seasonsWithTracks.clear()
        seasons.forEach { season ->
            val trackList = getProjectSeasonsTrackUseCase.invoke(season.id)

            // Seasons whose track list is null or empty are left out, so they never appear as
            // tabs.
            if (!trackList.isNullOrEmpty()) {
                // NORMAL seasons are labelled with their number, any other view type with its
                // title.
                seasonsWithTracks[season.id] = ProjectSeasonWithTracks(
                    season = ProjectSeason(
                        id = season.id,
                        text = if (season.viewType == TrackType.NORMAL) season.number.toString() else season.title
                    ),
                    tracks = trackList.mapIndexed { index, track ->

                        val isAnnounce = track.viewType == TrackType.ANNOUNCE

                        // Both stay null when there is no first publish time or it cannot be
                        // turned into a date-time.
                        var countDownTime: String? = null
                        var announceText: String? = null
                        track.firstPublishedAt?.let { rowCastTime ->
                            val castZonedTime = rowCastTime.toDateTime() ?: return@let

                            // Formatted as day and month name in a Russian locale.
                            announceText =
                                castZonedTime.toString(
                                    DateTimeFormat
                                        .forPattern("d MMMM")
                                        .withLocale(Locale("RU", "ru")),
                                )

                            // No countdown when the time, rendered in UTC, is exactly 21:00;
                            // otherwise the local hour and minute of the publish time.
                            countDownTime = if (castZonedTime.asUtc().toString(DateTimeFormat.forPattern("HH:mm")) != "21:00") castZonedTime
                                .toLocalDateTime()
                                .toString(DateTimeFormat.forPattern("HH:mm")) else null
                        }

                        // Turns the viewed percent into a fraction: 45f gives 0.45, and a track
                        // with no view data gives 0.
                        val progress = (track.view?.percent ?: 0f) / 100
                        // Remaining time in the same units as duration: a duration of 2700 with
                        // stopTime 900 leaves 1800; unwatched tracks keep the full duration.
                        val duration = track.duration - (track.view?.stopTime ?: 0)

                        // trackNumber is the 1-based position in the season's list, not a number
                        // from the track. An announce title falls back to approximatePublishedAt
                        // when no date could be formatted, and only announces with a countdown get
                        // a subtitle.
                        ProjectTrack(
                            id = track.id,
                            trackNumber = (index + 1).toString(),
                            galleryImage = track.trackFreezeGallery,
                            trackTime = track.duration.toTextTimeInterval(),
                            progressPercent = progress,
                            progressTimeLeft = duration.toTextTimeInterval(),
                            showFreeLabel = !isSubscribed && track.availability.subscriptionType == SubscriptionType.FREE,
                            anounceTitle = if (isAnnounce) (announceText ?: track.approximatePublishedAt) else null,
                            anounceSubtitle = if (isAnnounce && countDownTime != null) countDownTime else null,
                            trackType = track.viewType
                        )
                    },
                )
            }
        }

        // no season has tracks: nothing to select
        if (seasonsWithTracks.isEmpty()) {
            // Stops here so the selection code below never calls first() on an empty key set.
            _state.value = ProjectSeriesWidgetEmptyState
            return
        }

        // A season the user picked is kept across refreshes while it still has tracks. Otherwise,
        // the first season with tracks that was added to the map is selected.
        val currentSelectedSeasonId = selectedSeasonId?.takeIf { it in seasonsWithTracks } ?: seasonsWithTracks.keys.first().also {
            // Stores the default so later refreshes keep it while it still has tracks.
            selectedSeasonId = it
        }

        // Tabs list every season with tracks, in map order; only the selected season's tracks are
        // passed on.
        val projectSeries = ProjectSeries(
            projectSeasons = seasonsWithTracks.values.map { it.season },
            selectedSeasonId = currentSelectedSeasonId,
            selectedSeasonTracks = seasonsWithTracks[currentSelectedSeasonId]?.tracks ?: emptyList()
        )

        // The map holds only this load's seasons. Emptiness is decided by this load's
        // season list: a later empty response still gives the empty state.
        _state.value = if (seasons.isNotEmpty()) {
            ProjectSeriesWidgetState(projectSeries)
        } else {
            ProjectSeriesWidgetEmptyState
        }
    }

    // Draws the placeholder or the loaded widget, each followed by a 32 dp gap; the empty state
    // draws nothing and leaves no gap.
    @Composable
    override fun RenderWidget(modifier: Modifier) {
        val uiState = state.collectAsState().value

        when (uiState) {
            is ProjectSeriesWidgetDummyState -> {
                ProjectSeriesWidgetDummy()
                Spacer(modifier = Modifier.height(32.dp))
            }

            is ProjectSeriesWidgetState -> {
                val configuration = LocalConfiguration.current
                val screenWidth = configuration.screenWidthDp
                // Keyed on screen width, so column count and poster size are recomputed only when
                // the width changes, such as on rotation.
                val minimalVisibleTrackElements by remember(screenWidth) {
                    derivedStateOf {
                        getHorizontalScrollableTrackColumns(screenWidth)
                    }
                }
                val posterSize by remember(screenWidth) {
                    derivedStateOf {
                        // The 16 and 20 passed here match paddingBetweenPosters and edgePadding
                        // given to ProjectSeriesWidget below.
                        getPosterSizeForHorizontalScrollable(
                            screenWidth,
                            minimalVisibleTrackElements,
                            0.42f,
                            16,
                            20,
                            PosterOrientation.Horizontal
                        )
                    }
                }

                // Widget events are routed back into onUserAction on this controller.
                ProjectSeriesWidget(
                    projectSeries = uiState.projectSeries,
                    posterSize = posterSize,
                    onUserAction = ::onUserAction,
                    edgePadding = 20.dp,
                    paddingBetweenPosters = 16.dp
                )

                Spacer(modifier = Modifier.height(32.dp))
            }

            is ProjectSeriesWidgetEmptyState -> {

            }
        }
    }

    // Each action posts its analytics event before it is handled.
    fun onUserAction(action: ProjectSeriesUserAction) {
        when (action) {
            is ProjectSeriesUserAction.OnSeasonClick -> {
                // The season name is the label built in updateTracksInfo, or an empty string if
                // the id is not in the map.
                analyticsService.post(
                    ProjectSeasonClickEvent(
                        projectId = trackFullInfoData.project.id,
                        trackId = trackFullInfoData.track.id,
                        seasonName = seasonsWithTracks[action.seasonId]?.season?.text ?: ""
                    )
                )

                selectSeason(action.seasonId)
            }

            is ProjectSeriesUserAction.OnTrackClick -> {
                analyticsService.post(
                    ProjectEpisodeClickEvent(
                        projectId = trackFullInfoData.project.id,
                        trackId = action.trackId,
                        position = action.position
                    )
                )

                // Track clicks are not handled here; the host decides what opening a track does.
                onUserActionCallback(action)
            }

            is ProjectSeriesUserAction.OnShowAllSeriesClick -> {
                analyticsService.post(
                    ProjectOpenSeriesListClickEvent()
                )

                openAllSeriesScreen()
            }
        }
    }

    // Tracks picked on the full series screen go straight to the host callback without a position,
    // and no episode analytics event is posted for them from this controller.
    private fun openAllSeriesScreen() {
        navigateTo(
            Screen.ProjectSeriesScreen(
                projectId = trackFullInfoData.project.id,
                projectTitle = trackFullInfoData.project.title ?: "",
                onTrackClick = { trackId ->
                    onUserActionCallback(ProjectSeriesUserAction.OnTrackClick(trackId))
                }
            )
        )
    }


    // Ignored unless data is loaded; an id with no entry in the map selects the season with an
    // empty track list.
    private fun selectSeason(seasonId: Int) {
        val currentState = state.value
        if (currentState !is ProjectSeriesWidgetState) return

        selectedSeasonId = seasonId

        _state.update {
            currentState
                .copy(
                    projectSeries = currentState.projectSeries.copy(
                        selectedSeasonId = seasonId,
                        selectedSeasonTracks = seasonsWithTracks[seasonId]?.tracks ?: emptyList()
                    )
                )
        }
    }


    // Navigation is always made relative to the bone that hosts this widget.
    private fun navigateTo(screen: Screen) {
        boneRouter.navigateTo(hostBone, screen)
    }
}
