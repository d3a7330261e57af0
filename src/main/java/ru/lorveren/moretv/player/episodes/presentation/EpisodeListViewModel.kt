/*
 * Drives an episode picker for one project, whose id, played track id and title come from
 * saved-state arguments. On creation it starts watching the subscription and launches two IO
 * coroutines, one loading the project's seasons and one loading the played track. Loading the
 * played track in turn loads its season's tracks, which also selects that season once the seasons
 * have arrived. The screen reads seasons, selected season, tracks, the played track and a
 * has-subscription flag as read-only state flows. Clicking a track returns to the player, opens a
 * hold screen, or hands the track to the host's track selector.
 */
package ru.lorveren.moretv.player.episodes.presentation

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.services.repos.TracksRepository
import ru.lorveren.moretv.player.episodes.analytics.PlayerEpisodeClickEvent
import ru.lorveren.moretv.player.episodes.domain.ObserveSubscriptionUseCase
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.domain.models.tracks.Track
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsTrackUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.tracks.GetTrackInfoUseCase

class EpisodeListViewModel(
    private val hostBone: EpisodeListBone,
    private val analyticService: AnalyticService,
    private val getProjectSeasonsUseCase: GetProjectSeasonsUseCase,
    private val getProjectSeasonsTrackUseCase: GetProjectSeasonsTrackUseCase,
    private val getTrackInfoUseCase: GetTrackInfoUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val router: BoneRouter,
    observeSubscriptionUseCase: ObserveSubscriptionUseCase
) : ViewModel(), KodeinGlobalAware {

    /**
     * Resolved from the global Kodein container through the delegate, not passed in the
     * constructor like the use cases.
     */
    private val tracksRepository: TracksRepository by instance()
    /**
     * Falls back to -1 when the argument is absent, and that value is then passed unchanged to the
     * track info use case.
     */
    private val playedTrackId: Int by lazy {
        savedStateHandle["arg::track_id"] ?: -1
    }
    private val projectId: Int by lazy {
        savedStateHandle["arg::project_id"] ?: -1
    }
    val projectTitle: String by lazy {
        savedStateHandle["arg::project_title"] ?: ""
    }

    private val _seasonsState = MutableStateFlow(emptyList<Season>())
    val seasonsState = _seasonsState.asStateFlow()

    private val _selectedSeasonState = MutableStateFlow<Season?>(null)
    val selectedSeasonState = _selectedSeasonState.asStateFlow()

    private val _tracksState = MutableStateFlow(emptyList<Track>())
    val tracksState = _tracksState.asStateFlow()

    private val _nowPlayedTrackState = MutableStateFlow<Track?>(null)
    val nowPlayedTrackState = _nowPlayedTrackState.asStateFlow()

    private val _subscriptionState =  MutableStateFlow<PaymentSubscriptionV3?>(null)
    private val _hasSubscriptionState = MutableStateFlow(false)
    val hasSubscriptionState = _hasSubscriptionState.asStateFlow()

    init {
        observeSubscriptionUseCase.invoke()
            .onEach { v ->
                _subscriptionState.emit(v)
                // True only for a non-null subscription that is not on hold; a held subscription
                // yields false here, while _subscriptionState still keeps it so moveToTrack can
                // detect the hold.
                _hasSubscriptionState.emit(v != null && !v.isHold)
            }.launchIn(viewModelScope)
        loadSeasons()
        loadCurrentTrack()
    }

    fun closeScreen() {
        hostBone.closeScreen()
    }

    fun clickSeason(seasonId: Int) {
        loadTracks(seasonId)
    }

    fun clickTrack(trackId: Int) {
        moveToTrack(trackId)
    }

    private fun loadSeasons() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { getProjectSeasonsUseCase.invoke(projectId) }
                .onSuccess {
                    when {
                        // A null or empty season list leaves the screen through goBack on the main
                        // thread and emits nothing.
                        it.isNullOrEmpty() -> {
                            withContext(Dispatchers.Main) {
                                hostBone.goBack()
                            }
                        }
                        else -> {
                            _seasonsState.emit(it)
                            // The current track's season is preferred, else the first season; a
                            // selection already made by loading tracks is kept.
                            val playedSeasonId = _nowPlayedTrackState.value?.seasonId
                            // With seasons [1, 3] and a played track in season 3, season 3 is
                            // picked; if the track has not loaded yet or is in season 7, season 1
                            // is picked.
                            _selectedSeasonState.compareAndSet(
                                null,
                                it.firstOrNull { season -> season.id == playedSeasonId } ?: it.first()
                            )
                        }
                    }
                }.onFailure {
                    // Failures are only logged, so the state flows keep their earlier values, such
                    // as the initial empty list.
                    Log.e("#episodes", "loadSeasons error", it)
                }
        }
    }

    private fun loadCurrentTrack() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null track emits nothing and loads no tracks, so the track list stays empty until
            // a season is clicked.
            runCatching { getTrackInfoUseCase.invoke(playedTrackId) }
                .onSuccess { track ->
                    track?.let {
                        _nowPlayedTrackState.emit(it)
                        // Launches its own coroutine and returns at once.
                        loadTracks(it.seasonId)
                    }
                }.onFailure {
                    Log.e("#episodes", "loadCurrentTrack error", it)
                }
        }
    }

    private fun loadTracks(seasonId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Looks the season up among the seasons loaded so far; the selection is left as is
            // when none match yet, since seasons load in parallel.
            seasonsState.value.firstOrNull { it.id == seasonId }?.let {
                _selectedSeasonState.emit(it)
            }
            // A null result keeps the previous list, so after clicking another season the old
            // season's tracks can remain shown beside the new selection.
            getProjectSeasonsTrackUseCase.invoke(seasonId)?.let {
                _tracksState.emit(it)
            }
        }
    }

    private fun moveToTrack(trackId: Int) {
        // Clicking the track already playing just returns to the player, with no lookup and no
        // analytics.
        if (playedTrackId == trackId) {
            hostBone.goBack()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                // A failed or empty lookup ends the click silently.
                tracksRepository.get(trackId).getOrNull()?.let { track ->
                    if (track.viewType == TrackType.ANNOUNCE) {
                        // Announce tracks are ignored entirely, so they send no analytics and
                        // cause no navigation.
                        return@launch
                    }

                    // Posted before the hold check, so the click is recorded even when the hold
                    // screen opens instead of playback.
                    analyticService.post(
                        PlayerEpisodeClickEvent(
                            track.projectId,
                            track.id,
                            hostBone.videoSessionId,
                            hostBone.timeCursor,
                            trackId
                        )
                    )

                    // Read on the IO thread before switching to Main; a held subscription takes
                    // precedence over selecting the track.
                    val isHoldState = _subscriptionState.value?.isHold == true
                    withContext(Dispatchers.Main) {
                        when {
                            isHoldState -> {
                                router.navigateTo(
                                    hostBone,
                                    Screen.ShowHoldScreen("episodes")
                                )
                            }
                            else -> {
                                // The host's selector receives the fetched track before the screen
                                // closes.
                                hostBone.trackSelector.selectTrack(track)
                                closeScreen()
                            }
                        }
                    }
                }
            }
        }
    }
}
