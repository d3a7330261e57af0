/*
 * Loads a project's seasons and their tracks from cache, builds the screen state for one selected
 * season, and handles season switching, track opening and description opening. Construction reads
 * the project id and title from the SavedStateHandle, subscribes to user info, then calls
 * loadData. loadData fills the shared seasonsWithTracks map off the main thread and publishes
 * Ready or Dummy to the state flow. selectSeason later reads that map and the current Ready state
 * without reloading. User actions arrive through onUserAction, which posts an analytics event
 * before selecting or navigating.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.debop.kodatimes.asUtc
import com.github.debop.kodatimes.toDateTime

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.joda.time.format.DateTimeFormat

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core.utils.toTextTimeInterval
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.ProjectSeriesScreenUserAction.OnSeasonClick
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.ProjectSeriesScreenUserAction.OnTrackClick
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.ProjectSeriesScreenUserAction.OnTrackDescriptionClick
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.analytics.ProjectClickEvent
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.analytics.SeasonClickEvent
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model.ProjectSeason
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model.ProjectSeasonWithTracks
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model.ProjectSeries
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model.ProjectTrack
import ru.lorveren.moretv.purchase_api.models.SubscriptionType
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonTracksFromCacheUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsFromCacheUseCase
import ru.lorveren.moretv.user_api.domain.use_case.GetUserInfoUseCase

class ProjectSeriesViewModel(
    private val hostBone: Bone,
    private val onTrackClick: (Int) -> Unit,
    private val boneRouter: BoneRouter,
    private val analyticService: AnalyticService,
    private val getProjectSeasonsFromCacheUseCase: GetProjectSeasonsFromCacheUseCase,
    private val getProjectSeasonTracksFromCacheUseCase: GetProjectSeasonTracksFromCacheUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val handle: SavedStateHandle,
) : ViewModel() {

    /**
     * Construction throws IllegalArgumentException when the handle lacks KEY_PROJECT_ID, so the
     * screen must be opened with it set.
     */
    private var projectId: Int = handle[KEY_PROJECT_ID]
        ?: throw IllegalArgumentException()

    /**
     * The title is required in the same way and is only copied into the Ready state.
     */
    private var projectTitle: String = handle[KEY_PROJECT_TITLE]
        ?: throw IllegalArgumentException()

    companion object {
        const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
        const val KEY_PROJECT_TITLE = "KEY_PROJECT_TITLE"
    }

    private val _state = MutableStateFlow<ProjectSeriesScreenState>(ProjectSeriesScreenState.Dummy)
    val state: StateFlow<ProjectSeriesScreenState> = _state.asStateFlow()

    /**
     * Keyed by season id and filled in the order the cache returns seasons; mutableMapOf keeps
     * insertion order, which fixes the season order on screen and the default selection.
     */
    private val seasonsWithTracks = mutableMapOf<Int, ProjectSeasonWithTracks>()
    /**
     * Kept across reloads so a subscription-driven reload keeps the season the user picked; null
     * means the first season with tracks is shown.
     */
    private var selectedSeasonId: Int? = null
    private var isSubscribed: Boolean = false
    /**
     * Lets each new load wait for the previous one, so only one coroutine writes seasonsWithTracks
     * at a time.
     */
    private var loadJob: Job? = null

    init {
        // isSubscribed is only read when loadData maps tracks, so a changed value reloads the data
        // to rebuild showFreeLabel on the tracks.
        getUserInfoUseCase()
            .onEach {
                // Compared before assigning, so only a real change triggers a reload; an initial
                // false emission matches the default and loads nothing extra.
                val changed = isSubscribed != it.subscribed
                isSubscribed = it.subscribed
                if (changed) loadData()
            }
            .launchIn(viewModelScope)
        loadData()
    }

    private fun loadData() {
        // Set synchronously, so the placeholder shows during a reload and selectSeason ignores
        // clicks until Ready returns.
        _state.value = ProjectSeriesScreenState.Dummy
        val previousJob = loadJob
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // Waits for the earlier load to finish before touching the shared map.
            previousJob?.cancelAndJoin()
            // A null cache result is treated like a project with no seasons.
            val allSeasons = getProjectSeasonsFromCacheUseCase(projectId) ?: emptyList()
            // Seasons whose tracks are null or empty are skipped entirely; NORMAL seasons are
            // labelled by number, other types by title.
            allSeasons.forEach { season ->
                getProjectSeasonTracksFromCacheUseCase(season.id)
                    .takeIf { !it.isNullOrEmpty() }
                    ?.let { tracks ->
                        seasonsWithTracks[season.id] =
                            ProjectSeasonWithTracks(
                                ProjectSeason(
                                    id = season.id,
                                    text = if (season.viewType != TrackType.NORMAL) season.title else season.number.toString(),
                                    type = season.viewType
                                ),
                                tracks = tracks.map { track ->
                                    val isAnnounce = track.viewType == TrackType.ANNOUNCE
                                    // Parsed once and reused for both the announce date and the
                                    // time.
                                    val firstPublishedAt =
                                        track.firstPublishedAt?.toDateTime()
                                    // Formats the day number and full month name in Russian.
                                    val firstPublishedDate =
                                        firstPublishedAt?.toString(
                                            DateTimeFormat.forPattern("d MMMM")
                                                .withLocale(Locale("RU", "ru"))
                                        )
                                    // No time is shown for tracks published at 21:00 UTC
                                    val firstPublishedTime =
                                        firstPublishedAt
                                            ?.takeIf { it.asUtc().toString(DateTimeFormat.forPattern("HH:mm")) != "21:00"}
                                            ?.toLocalDateTime()
                                            ?.toString(DateTimeFormat.forPattern("HH:mm"))
                                    // For example, view percent 40 gives progressPercent 0.4, and
                                    // duration 600 with stopTime 150 gives 450 formatted as the
                                    // time left; with no view the bar is 0 and the whole duration
                                    // is left. Announce tracks fall back to approximatePublishedAt
                                    // when there is no first-published date. Only non-subscribers
                                    // see the free label on FREE tracks.
                                    ProjectTrack(
                                        id = track.id,
                                        title = track.title.orEmpty(),
                                        description = track.description,
                                        galleryImage = track.trackFreezeGallery,
                                        trackTime = track.duration.toTextTimeInterval(),
                                        progressPercent = (track.view?.percent ?: 0F) / 100,
                                        progressTimeLeft = (track.duration - (track.view?.stopTime
                                            ?: 0)).toTextTimeInterval(),
                                        showFreeLabel = !isSubscribed && track.availability.subscriptionType == SubscriptionType.FREE,
                                        anounceTitle = if (isAnnounce) firstPublishedDate
                                            ?: track.approximatePublishedAt else null,
                                        anounceSubtitle = if (isAnnounce) firstPublishedTime else null
                                    )
                                }
                            )
                    }
            }
            // A remembered id not present in the map still yields a Ready state, just with an
            // empty track list; an empty map ends the load with the placeholder.
            val selectedId = selectedSeasonId ?: seasonsWithTracks.keys.firstOrNull() ?: run {
                _state.value = ProjectSeriesScreenState.Dummy
                return@launch
            }
            val projectSeries =
                ProjectSeries(
                    projectSeasons = seasonsWithTracks.values.map { it.season },
                    selectedSeasonId = selectedId,
                    selectedSeasonTracks = seasonsWithTracks[selectedId]?.tracks.orEmpty()
                )
            // Even when earlier loads left entries in the map, an empty cache result now shows the
            // placeholder.
            _state.value = if (allSeasons.isNotEmpty()) {
                ProjectSeriesScreenState.Ready(
                    projectSeries = projectSeries,
                    projectTitle = projectTitle,
                )
            } else {
                ProjectSeriesScreenState.Dummy
            }
        }
    }

    /**
     * Also used by the screen directly, not only by onUserAction.
     */
    fun onAnalyticsEvent(event: AnalyticEvent) {
        analyticService.post(event)
    }

    fun onUserAction(action: ProjectSeriesScreenUserAction) {
        when (action) {
            is OnSeasonClick -> {
                // The event is posted before selection, so it is sent even when selectSeason
                // ignores the click.
                onAnalyticsEvent(SeasonClickEvent(projectId, action.seasonName))
                selectSeason(action.seasonId)
            }

            is OnTrackClick -> {
                onAnalyticsEvent(ProjectClickEvent(projectId, action.trackId, action.position))
                // The host bone is popped before the callback runs with the track id.
                hostBone.goBack()
                onTrackClick.invoke(action.trackId)
            }

            is OnTrackDescriptionClick -> {
                // Title and description may be null; they are passed through unchanged.
                openTrackDescription(action.trackTitle, action.trackDescription)
            }
        }
    }

    private fun openTrackDescription(trackTitle: String?, trackDescription: String?) {
        boneRouter.navigateTo(
            hostBone,
            Screen.TrackDescriptionScreen(trackTitle, trackDescription)
        )
    }

    private fun selectSeason(seasonId: Int) {
        // Clicks during loading are dropped and the selection is not remembered.
        val readyState = (state.value as? ProjectSeriesScreenState.Ready) ?: return
        selectedSeasonId = seasonId
        // Only the selected id and track list change; the season list and title are reused from
        // the current Ready state, and an id missing from the map shows no tracks.
        _state.update {
            readyState.copy(
                readyState.projectSeries.copy(
                    selectedSeasonId = seasonId,
                    selectedSeasonTracks = seasonsWithTracks[seasonId]?.tracks.orEmpty()
                )
            )
        }
    }
}
