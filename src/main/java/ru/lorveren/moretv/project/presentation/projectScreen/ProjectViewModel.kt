/*
 * Drives a project screen: it reads navigation arguments from the SavedStateHandle, loads the
 * widget grid layout and the full project/track info in parallel, then builds one widget
 * controller per grid entry. All controllers read shared state flows owned here: player-open flag,
 * track info, scroll position and notification widget height. Every playback request from the
 * cover, trailer or series widgets goes through selectTrack, which leads to a hold screen, an ad
 * popup or the lazily created playback controller. A player callback that reports a track from
 * another project calls changeProject, which clears the controllers and reloads data for the new
 * id.
 */
package ru.lorveren.moretv.project.presentation.projectScreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.avod.common.useCases.ShowAvodPopupUseCase
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.TrackId
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.player.plabackcontroller.PlayerControllerFactory
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.LuckyWidgetGrid
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.ProjectCastWidget
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.ProjectCover
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.SameProjects
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.TrackPicker
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.WatchedAlongWithProject
import ru.lorveren.moretv.core.utils.retryOnFailure
import ru.lorveren.moretv.core_compose.states.WidgetController
import ru.lorveren.moretv.im_lucky.analytics.LuckyWidgetScreenClickEvent
import ru.lorveren.moretv.project.analytics.ProjectOpenEvent
import ru.lorveren.moretv.project.analytics.ProjectPersonClickProjectScreenEvent
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget.ProjectCastWidgetController
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectLuckyWidget.ProjectLuckyWidgetController
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.ProjectSeriesWidgetController
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.sameProjectsWidget.SameProjectsWidgetController
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.watchedAlongWithProjectWidget.WatchedAlongWithProjectController
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.project_module.project_api.domain.interactor.TrackFullInfoInteractor
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetGridUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.remote_config.domain.RemoteConfigRepository
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.subscription.notification.domain.interactors.SubscriptionNotificationWidgetInteractor
import ru.lorveren.moretv.subscription.notification.presentation.SubscriptionWidgetClickAction
import ru.lorveren.moretv.tracks.domain.models.tracks.Track
import ru.lorveren.moretv.tracks.domain.use_cases.tracks.GetCurrentTrackUseCase

class ProjectViewModel(
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val analyticService: AnalyticService,
    private val purchaseService: PurchaseService,
    private val getGridUseCase: GetGridUseCase,
    private val trackFullInfoInteractor: TrackFullInfoInteractor,
    private val currentTrackUseCase: GetCurrentTrackUseCase,
    private val playerControllerFactory: PlayerControllerFactory,
    private val showAvodPopupUseCase: ShowAvodPopupUseCase,
    private val handle: SavedStateHandle,
) : ViewModel(), KoinComponent {

    /**
     * Koin's inject is lazy, but subscriptionNotificationWidgetInfoState reads this property
     * during construction, so it is resolved when the view model is built, with "project" passed
     * as the definition parameter.
     */
    private val notificationWidgetInteractor: SubscriptionNotificationWidgetInteractor by inject(parameters = { parametersOf("project") })
    private val remoteConfigRepository: RemoteConfigRepository by inject()
    private val preferencesStorageRepository: PreferencesStorageRepository by inject()

    private val analyticsScreenName = "project"

    /**
     * The project id is mandatory: without it construction throws IllegalArgumentException. It is
     * a var because changeProject replaces it when the player moves to another project.
     */
    private var projectId: Int = handle.get<Int>(KEY_PROJECT_ID) ?: throw IllegalArgumentException()
    /**
     * A non-null track id makes init open the player on that track right away.
     */
    private var trackId: Int? = handle.get<Int>(KEY_TRACK_ID)
    private var title: String? = handle.get<String>(KEY_TITLE)
    private var forceLandscape: Boolean = handle.get<Boolean>(KEY_FORCE_LANDSCAPE) ?: false
    /**
     * These flags are read only when a track is handed to the playback controller; the
     * search-again flag is cleared once the player closes.
     */
    private var isRestartWatchingEnabled: Boolean =
        handle.get<Boolean>(KEY_IS_RESTART_WATCHING_ENABLED) ?: true
    private var isVisibleSearchAgainButton: Boolean =
        handle.get<Boolean>(KEY_IS_VISIBLE_SEARCH_AGAIN_BUTTON) ?: false

    /**
     * Until a title arrives through changeProject, the screen state uses the navigation title or
     * an empty string.
     */
    private val _projectScreenState = MutableStateFlow(ProjectScreenState(title ?: ""))
    val projectScreenState = _projectScreenState.asStateFlow()

    /**
     * Stays empty until the first load finishes, and is emptied again on a project change so
     * widgets of the old project are not shown during the reload.
     */
    private val _widgetsControllersState = MutableStateFlow<List<WidgetController>>(emptyList())
    val widgetsControllersState = _widgetsControllersState.asStateFlow()

    /**
     * Created with no replay and no buffer, so an emitted scroll request reaches only collectors
     * subscribed at that moment.
     */
    private val _scrollToTopEvent = MutableSharedFlow<Unit>()
    val scrollToTopEvent = _scrollToTopEvent.asSharedFlow()

    /**
     * Scroll position and notification height are written by onUserAction and exposed read-only to
     * the cover widget controller only.
     */
    private val _scrollState = MutableStateFlow(0)
    private val scrollState = _scrollState.asStateFlow()

    private val _notificationWidgetHeightState = MutableStateFlow(0)
    private val notificationWidgetHeightState = _notificationWidgetHeightState.asStateFlow()

    /**
     * Set to true before each selectTrack call from a widget or init, and reset to false by the
     * player's onPlayerClosed callback.
     */
    private val _playerOpenedState = MutableStateFlow(false)
    private val playerOpenedState = _playerOpenedState.asStateFlow()

    /**
     * Holds TrackFullInfoData.default until loadTrackFullInfo finishes; updateCurrentTrack later
     * swaps only its track part.
     */
    private val _trackFullInfoDataState = MutableStateFlow(TrackFullInfoData.default)
    private val trackFullInfoDataState = _trackFullInfoDataState.asStateFlow()

    /**
     * Loaded once and cached; loadProjectData skips the request while this list is non-empty, so a
     * project change reuses the same layout.
     */
    private var grid = listOf<OrderedWidget>()

    /**
     * Kept so a new load can cancel one that is still running, for example when changeProject
     * fires during the first load.
     */
    private var loadProjectJob: Job? = null

    /**
     * Created on first use, which is the final branch of selectTrack, and run on the main
     * dispatcher there.
     */
    private val playbackController by lazy {
        playerControllerFactory.getController(
            hostBone,
            onChangeTrack = { _, projectIdParam, titleParam ->
                if (projectIdParam != projectId) {
                    // Only a track from a different project triggers a reload; a track of the
                    // current project keeps the screen as it is.
                    changeProject(projectIdParam, titleParam)
                }
            },
            onPlayerClosed = {
                isVisibleSearchAgainButton = false
                _playerOpenedState.value = false
                updateCurrentTrack()
            },
            navigateToLuckyScreen = {
                onAnalyticsEvent(LuckyWidgetScreenClickEvent(analyticsScreenName))
                boneRouter.navigateTo(
                    hostBone,
                    Screen.ImLuckyScreen(null, navigateToProjectScreen = {
                            trackId: Int, projectId: Int ->
                        boneRouter.navigateTo(
                            hostBone,
                            Screen.ProjectScreenTrack(
                                projectId = projectId,
                                trackId = trackId,
                                isLuckyFeature = true
                            )
                        )
                    })
                )
            }
        )
    }

    /**
     * Both flows come straight from the notification interactor; init watches the first one to
     * report when the widget is shown.
     */
    val subscriptionNotificationWidgetInfoState =
        notificationWidgetInteractor.widgetInfoState
    val restoreSubscriptionActionState =
        notificationWidgetInteractor.restorePendingState

    /**
     * Order in init: open analytics, optional autoplay, data load, then notification tracking.
     */
    init {
        analyticService.post(ProjectOpenEvent(projectId.toString()))
        trackId?.let {
            _playerOpenedState.value = true
            // Opening the screen with a track skips the ad popup and goes straight to the hold
            // check and the player.
            selectTrack(it, showAvod = false)
        }

        loadProjectData()

        subscriptionNotificationWidgetInfoState
            .filterNotNull()
            .onEach {
                // Each non-null widget info value is reported to the interactor as a display of
                // the widget.
                notificationWidgetInteractor.onWidgetShowed()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Runs after the player closes so the cover and series widgets see the current track for this
     * project, or Track.default when the use case returns null. copy keeps the loaded project data
     * unchanged.
     */
    private fun updateCurrentTrack() {
        viewModelScope.launch {
            retryOnFailure {
                val track = currentTrackUseCase.invoke(projectId) ?: Track.default
                _trackFullInfoDataState.update {
                    it.copy(track = track)
                }
            }
        }
    }

    /**
     * Clears the controllers but not the cached grid, so the reload only fetches new track info
     * and rebuilds controllers.
     */
    private fun changeProject(projectId: Int, title: String) {
        this.projectId = projectId
        this.title = title
        _projectScreenState.update {
            it.copy(title = title)
        }
        _widgetsControllersState.value = emptyList()
        loadProjectData()
    }

    /**
     * Example: with a held subscription and an unavailable track it opens the hold screen;
     * otherwise with showAvod true it may show the ad popup and then calls itself with showAvod
     * false, which ends in handleTrack.
     */
    private fun selectTrack(trackId: Int, showAvod: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            val activeSubscription = purchaseService.activeSubscription
            val trackFullInfo = trackFullInfoInteractor.getWithTrackId(trackId)
            // Counts as free only when the track is of NORMAL type and available; this is what
            // decides whether the ad popup may show.
            val isFree = trackFullInfo.track.viewType == TrackType.NORMAL &&
                    trackFullInfo.track.availability.isAvailable

            // The hold check comes first, so a held subscriber never reaches the ad popup or the
            // player for an unavailable track.
            if (activeSubscription?.isHold == true && !trackFullInfo.track.availability.isAvailable) {
                withContext(Dispatchers.Main) {
                    boneRouter.navigateTo(hostBone, Screen.ShowHoldScreen(analyticsScreenName))
                }
            } else if (showAvod) {
                // Prefers the navigation or player-supplied title and falls back to the loaded
                // project's title.
                val projectTitle = title ?: trackFullInfo.project.title
                withContext(Dispatchers.Main) {
                    // When the use case shows no popup, or no title is known, playback restarts
                    // directly without the popup.
                    val isAvodShown = showAvodPopupUseCase(isFree)
                    if (isAvodShown && projectTitle != null) {
                        boneRouter.navigateTo(
                            hostBone,
                            Screen.ShowAvodScreen(
                                title = projectTitle,
                                onClickBuy = {
                                    boneRouter.navigateTo(hostBone, Screen.PaywallScreen(false))
                                },
                                onClickClose = {
                                    // after avod is closed without viewing we need to
                                    // re-start play without avod popup
                                    selectTrack(trackId, false)
                                    avodCloseAction()
                                }
                            )
                        )
                    } else {
                        // re-start play
                        selectTrack(trackId, false)
                    }
                }
            } else {
                // Playback always uses the current projectId field together with the flags read
                // from navigation arguments.
                withContext(Dispatchers.Main) {
                    playbackController.handleTrack(
                        trackId = trackId,
                        projectId = projectId,
                        forceLandscape = forceLandscape,
                        isRestartWatchingEnabled = isRestartWatchingEnabled,
                        isVisibleSearchAgainButton = isVisibleSearchAgainButton
                    )
                }
            }
        }
    }

    /**
     * Posts a page-view event on every call, so a project change is counted as a new view of the
     * screen.
     */
    private fun loadProjectData() {
        analyticService.post(PageViewEvent(analyticsScreenName, projectId.toString()))
        // Cancelling first means controllers are built only from the latest project's data.
        loadProjectJob?.cancel()
        loadProjectJob = viewModelScope.launch(Dispatchers.IO) {
            val gridDeferred = async {
                // The grid request runs only while the cache is empty; later loads finish this
                // branch immediately.
                if (grid.isEmpty()) {
                    retryOnFailure {
                        grid = getGridUseCase()
                    }
                }
            }

            // Track info is fetched on every load because it depends on the current projectId.
            val trackFullInfoDeferred = async {
                retryOnFailure {
                    loadTrackFullInfo()
                }
            }

            // Both requests must finish before controllers are built, because the TrackPicker
            // check reads the loaded project type.
            awaitAll(
                gridDeferred,
                trackFullInfoDeferred,
            )
            // Runs on the IO dispatcher inside the load job and publishes the result through a
            // state flow.
            fetchWidgetControllers(grid)
        }
    }

    /**
     * Loads info for the current project id and publishes it only after the optional config fetch.
     */
    private suspend fun loadTrackFullInfo() {
        val trackFullInfoData =
            trackFullInfoInteractor.getWithProjectId(projectId)
        val availability = trackFullInfoData.project.availability
        // The avodWidgetOnCoverView setting is fetched only when the project has non-null
        // availability and it is available; its result is not used here.
        if (availability != null && availability.isAvailable) {
            remoteConfigRepository.fetchSetting("avodWidgetOnCoverView")
        }
        _trackFullInfoDataState.value = trackFullInfoData
    }

    /**
     * Controllers follow grid order. Grid types not matched below add nothing, and TrackPicker
     * adds nothing for movies, so the list can be shorter than the grid.
     */
    private fun fetchWidgetControllers(grid: List<OrderedWidget>) {
        val controllers = mutableListOf<WidgetController>()
        for (widget in grid) {
            when (widget) {
                is ProjectCover -> controllers.add(
                    ProjectCoverWidgetController(
                        coroutineScope = viewModelScope,
                        hostBone = hostBone,
                        boneRouter = boneRouter,
                        playerRunningState = playerOpenedState,
                        trackFullInfoDataState = trackFullInfoDataState,
                        scrollState = scrollState,
                        notificationWidgetHeightState = notificationWidgetHeightState,
                        onUserActionCallback = { action ->
                            when (action) {
                                is ProjectCoverWidgetController.ProjectCoverUserAction.OnImpressionButtonClick -> {
                                    // emit is a suspend call, so the scroll request needs its own
                                    // coroutine from this non-suspending callback.
                                    viewModelScope.launch {
                                        _scrollToTopEvent.emit(Unit)
                                    }
                                }

                                is ProjectCoverWidgetController.ProjectCoverUserAction.OnTrailerClick -> {
                                    _playerOpenedState.value = true
                                    selectTrack(action.trackId)
                                }

                                is ProjectCoverWidgetController.ProjectCoverUserAction.OnPlayButtonClick -> {
                                    // Plays whichever track the loaded info currently points to,
                                    // which updateCurrentTrack refreshes after the player closes.
                                    val trackId = trackFullInfoDataState.value.track.id
                                    _playerOpenedState.value = true
                                    selectTrack(trackId)
                                }

                                else -> Unit
                            }
                        }
                    )
                )

                is ProjectCastWidget -> controllers.add(
                    ProjectCastWidgetController(
                        coroutineScope = viewModelScope,
                        hostBone = hostBone,
                        boneRouter = boneRouter,
                        trackFullInfoDataState = trackFullInfoDataState,
                        onUserAction = { userAction ->
                            when (userAction) {
                                is ProjectCastWidgetController.ProjectCastUserAction.OnPersonClick -> {
                                    // Reports the clicked person together with the current project
                                    // id, which changes after changeProject.
                                    onAnalyticsEvent(
                                        ProjectPersonClickProjectScreenEvent(
                                            personName = userAction.cast.name,
                                            projectId = projectId
                                        )
                                    )
                                }

                                else -> Unit
                            }
                        }
                    )
                )

                is SameProjects -> controllers.add(
                    SameProjectsWidgetController(
                        coroutineScope = viewModelScope,
                        hostBone = hostBone,
                        boneRouter = boneRouter,
                        trackFullInfoDataState = trackFullInfoDataState
                    )
                )

                is WatchedAlongWithProject -> controllers.add(
                    WatchedAlongWithProjectController(
                        coroutineScope = viewModelScope,
                        hostBone = hostBone,
                        boneRouter = boneRouter,
                        trackFullInfoDataState = trackFullInfoDataState
                    )
                )

                is TrackPicker -> if (trackFullInfoDataState.value.project.type != Project.ProjectType.MOVIE) {
                    // Series picker is shown for every project type except MOVIE, judged from the
                    // track info loaded just before this call.
                    controllers.add(
                        ProjectSeriesWidgetController(
                            coroutineScope = viewModelScope,
                            hostBone = hostBone,
                            boneRouter = boneRouter,
                            trackFullInfoDataState = trackFullInfoDataState,
                            playerOpenedState = playerOpenedState,
                            onUserActionCallback = { action ->
                                if (action is ProjectSeriesWidgetController.ProjectSeriesUserAction.OnTrackClick) {
                                    _playerOpenedState.value = true
                                    selectTrack(action.trackId)
                                }
                            }
                        )
                    )
                }

                is LuckyWidgetGrid -> controllers.add(
                    ProjectLuckyWidgetController(
                        hostBone = hostBone,
                        boneRouter = boneRouter,
                        trackFullInfoDataState = trackFullInfoDataState
                    )
                )
            }
        }
        // Replaces the whole list in one step so the UI sees either the old or the new controller
        // set.
        _widgetsControllersState.value = controllers
    }

    /**
     * Shared by the screen and the lucky-screen navigation callback to post analytics events.
     */
    fun onAnalyticsEvent(event: AnalyticEvent) {
        analyticService.post(event)
    }

    /**
     * Scroll and notification height updates only feed the state flows given to the cover
     * controller.
     */
    fun onUserAction(action: ProjectScreenUserAction) {
        when (action) {
            // Back navigation goes through the host bone directly, not through the router.
            ProjectScreenUserAction.OnBackButtonClick -> hostBone.goBack()
            is ProjectScreenUserAction.OnScroll -> {
                _scrollState.value = action.scrollPosition
            }

            is ProjectScreenUserAction.OnNotificationWidgetAdded -> {
                // The height is converted with the project's dp extension before being stored.
                _notificationWidgetHeightState.value = action.height.dp
            }
        }
    }

    /**
     * Widget clicks are passed on to the interactor unchanged.
     */
    fun onSubscriptionNotificationWidgetAction(action: SubscriptionWidgetClickAction) {
        notificationWidgetInteractor.onClickAction(action)
    }

    /**
     * Called after the ad popup is closed without viewing; it saves a true show-avod-widget flag
     * on the IO dispatcher.
     */
    private fun avodCloseAction() {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesStorageRepository.saveShowAvodWidget(true)
        }
    }

    /**
     * Keys for the SavedStateHandle arguments read when the view model is constructed.
     */
    companion object {
        const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
        const val KEY_TRACK_ID = "KEY_TRACK_ID"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_FORCE_LANDSCAPE = "KEY_FORCE_LANDSCAPE"
        const val KEY_IS_RESTART_WATCHING_ENABLED = "KEY_IS_RESTART_WATCHING_ENABLED"
        const val KEY_IS_VISIBLE_SEARCH_AGAIN_BUTTON = "KEY_IS_VISIBLE_SEARCH_AGAIN_BUTTON"
    }
}
