/*
 * Runs the cover widget of a project screen. It exposes a widget state that starts as Dummy and
 * becomes Normal once cover data loads, and draws a placeholder or the full widget from that
 * state. Cover data is reloaded whenever the user info or the track info flow emits, and a
 * separate flow patches AVOD data into a state that is already Normal. UI events come in through
 * onUserAction, which posts analytics, navigates with BoneRouter, forwards some actions to the
 * host callback, or starts favourite and impression changes. Anonymous users are sent to a login
 * screen first, and each change raises a pending flag in the state until it ends.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import android.util.Log

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesAuthEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.CoverTrailerClickEvent
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesNotificationScheduler
import ru.lorveren.moretv.core.utils.retryOnFailure
import ru.lorveren.moretv.core_compose.states.WidgetController
import ru.lorveren.moretv.core_compose.states.WidgetState
import ru.lorveren.moretv.project.analytics.AvodWidgetClickEvent
import ru.lorveren.moretv.project.analytics.AvodWidgetShowEvent
import ru.lorveren.moretv.project.analytics.ProjectDescriptionOpenClickEvent
import ru.lorveren.moretv.project.analytics.ProjectFavoriteClickEvent
import ru.lorveren.moretv.project.analytics.ProjectLikeEvent
import ru.lorveren.moretv.project.analytics.ProjectLikeShowEvent
import ru.lorveren.moretv.project.analytics.ProjectSharingShowEvent
import ru.lorveren.moretv.project.analytics.ProjectViewClickEvent
import ru.lorveren.moretv.project.domain.use_case.ObserveAvodWidgetShowUseCase
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnAvodButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnCrossButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnDescriptionClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnDislikeButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnFavoriteButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnImpressionButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnLikeButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnOutsideImpressionOverlayClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnPlayButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnShareButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnTrailerClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverWidgetState.Dummy
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverWidgetState.Normal
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.impressionsOverlay.ImpressionOverlayDialogBone
import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression
import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectCoverData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.project_module.project_api.domain.useCase.ChangeFavoritesUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.ChangeImpressionUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetImpressionUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetInFavoritesUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetProjectCoverDataUseCase
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.user_api.domain.model.UserInfo
import ru.lorveren.moretv.user_api.domain.use_case.GetUserInfoUseCase

/**
 * Every coroutine it starts runs in coroutineScope. The player, track, scroll and
 * notification-height flows are owned by the host and only read here. onUserActionCallback
 * receives the play, trailer and impression-button actions after the controller has handled them.
 */
class ProjectCoverWidgetController(
    private val coroutineScope: CoroutineScope,
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val playerRunningState: StateFlow<Boolean>,
    private val trackFullInfoDataState: StateFlow<TrackFullInfoData>,
    private val scrollState: StateFlow<Int>,
    private val notificationWidgetHeightState: StateFlow<Int>,
    private val onUserActionCallback: (ProjectCoverUserAction) -> Unit,
) : WidgetController, KoinComponent {

    /**
     * Each dependency is resolved lazily from Koin on first access, so nothing is looked up before
     * a member first uses it.
     */
    private val getProjectCoverDataUseCase: GetProjectCoverDataUseCase by inject()
    private val getInFavoritesUseCase: GetInFavoritesUseCase by inject()
    private val changeFavoritesUseCase: ChangeFavoritesUseCase by inject()
    private val changeImpressionUseCase: ChangeImpressionUseCase by inject()
    private val getImpressionUseCase: GetImpressionUseCase by inject()
    private val getUserInfoUseCase: GetUserInfoUseCase by inject()
    private val favoritesNotificationScheduler: FavoritesNotificationScheduler by inject()
    private val analyticService: AnalyticService by inject()
    private val observeAvodWidgetShowUseCase: ObserveAvodWidgetShowUseCase by inject()

    /**
     * Used only as the Log tag in onUserAction.
     */
    private val stateKey = "ProjectCover"

    /**
     * Starting as Dummy means the placeholder is drawn until the first successful load writes
     * Normal.
     */
    private val _state: MutableStateFlow<WidgetState> = MutableStateFlow(Dummy)
    override val state: StateFlow<WidgetState> = _state.asStateFlow()

    /**
     * loadDataJob is cancelled before each reload. favoritesJob and impressionsJob are checked
     * with isActive so a second tap is ignored while a change is still running.
     */
    private var loadDataJob: Job? = null
    private var favoritesJob: Job? = null
    private var impressionsJob: Job? = null

    /**
     * Holds this default until getUserInfoUseCase first emits inside the combine below. Until then
     * the favourite and impression buttons treat the user as anonymous and open the login screen.
     */
    private var userInfo: UserInfo = UserInfo(anonymous = true, subscribed = false)

    /**
     * A getter rather than a stored value, so trackFullInfoData and projectId always give the
     * latest value of the track flow, not the value at construction.
     */
    private val trackFullInfoData
        get() = trackFullInfoDataState.value

    private val projectId: Int
        get() = trackFullInfoData.project.id

    init {

        // combine emits only once both flows have produced a value, and after that on every
        // emission from either one. Each emission stores the user info and starts a full reload,
        // and the lambda's result is ignored.
        combine(getUserInfoUseCase(), trackFullInfoDataState) { userInfo, _ ->
            this.userInfo = userInfo
            loadData()
        }.launchIn(coroutineScope)

        // AVOD updates are applied only to a Normal state. An emission that arrives while the
        // state is Dummy is dropped, and the next load takes its AVOD data from the cover data
        // instead.
        observeAvodWidgetShowUseCase.invoke()
            .onEach {
                val currentState = state.value
                if (currentState is Normal) {
                    val availability = trackFullInfoData.project.availability
                    // The AVOD block is kept only when availability exists and isAvailable is
                    // exactly true. A null availability therefore hides the block, and no show
                    // event is posted.
                    val avodData = it.takeIf { availability?.isAvailable == true }
                    val newData = currentState.data.copy(
                        avodData = avodData
                    )
                    // The state is replaced on every emission, and the show event is posted each
                    // time the resulting avodData is non-null, even if it equals the previous
                    // value.
                    _state.value = Normal(newData)
                    if (newData.avodData != null) {
                        analyticService.post(AvodWidgetShowEvent(projectId))
                    }
                }
            }
            .launchIn(coroutineScope)
    }

    @Composable
    override fun RenderWidget(modifier: Modifier) {
        // collectAsState makes the composable recompose whenever the controller writes a new
        // state.
        val widgetState = state.collectAsState().value
        when (widgetState) {
            is Dummy -> {
                ProjectCoverWidgetDummy()
            }

            is Normal -> {
                ProjectCoverWidget(
                    modifier = modifier,
                    scrollState = scrollState,
                    notificationWidgetHeightState = notificationWidgetHeightState,
                    data = widgetState.data,
                    playerOpenedState = playerRunningState,
                    onUserAction = ::onUserAction
                )
            }
        }
        // The 30 dp gap follows both the placeholder and the full widget, so the space below the
        // cover is the same before and after loading.
        Spacer(modifier = Modifier.height(30.dp))
    }

    /**
     * Reloads cover data for the current track info and writes Dummy, then Normal if data arrives.
     */
    private fun loadData() {
        // Cancelling the earlier load stops a slower response for older track info from
        // overwriting the newer result.
        loadDataJob?.cancel()
        // The snapshot is taken before launching, so every run of the block below uses the same
        // input even if the flow changes meanwhile.
        val trackFullInfoData = trackFullInfoDataState.value
        loadDataJob = coroutineScope.launch {
            // The block is passed to retryOnFailure, so each time it runs it repeats the read, the
            // reset to Dummy and the fetch.
            retryOnFailure {
                val currentState = _state.value
                // The NPS flag is read before the reset to Dummy because Dummy carries no data.
                // Reading it afterwards would always give false.
                val scoreInfoPanelVisible = currentState is Normal && currentState.data.isNpsButton
                _state.value = Dummy
                // A null result leaves the state at Dummy, so the placeholder stays on screen.
                getProjectCoverDataUseCase.invoke(trackFullInfoData)
                    ?.let { data ->
                        val availability = trackFullInfoData.project.availability
                        // This uses the same availability rule as the AVOD flow in init. For
                        // example, if availability is null, any avodData in the response is
                        // dropped.
                        val avodData = data.avodData.takeIf { availability?.isAvailable == true }
                        val finalData = data.copy(
                            avodData = avodData,
                            isNpsButton = scoreInfoPanelVisible
                        )
                        _state.value = Normal(finalData)
                        if (avodData != null) {
                            analyticService.post(AvodWidgetShowEvent(projectId))
                        }
                    }
            }
        }
    }

    /**
     * Handles every user action. Each branch posts its analytics event before it navigates,
     * forwards the action or starts work, so the event is recorded even if that later step fails.
     */
    fun onUserAction(action: ProjectCoverUserAction) {

        Log.d(stateKey, "onUserAction: ${action.logName}")
        when (action) {
            // The cross button only posts a "close" event and does not change the stored
            // impression.
            OnCrossButtonClick -> analyticService.post(ProjectLikeEvent(projectId, "close"))
            OnDislikeButtonClick -> changeImpression(Impression.Dislike)
            is OnFavoriteButtonClick -> changeFavoritesOrShowLoginScreen()
            is OnImpressionButtonClick -> showImpressionsOverlayOrLoginScreen()
            OnLikeButtonClick -> changeImpression(Impression.Like)
            // A tap outside the overlay intentionally does nothing here.
            OnOutsideImpressionOverlayClick -> {}
            is OnPlayButtonClick -> {
                // The event uses the project id and track id from the track itself, not the
                // projectId getter that reads the project.
                analyticService.post(
                    ProjectViewClickEvent(
                        trackFullInfoData.track.projectId,
                        trackFullInfoData.track.id
                    )
                )
                onUserActionCallback(action)
            }

            is OnTrailerClick -> {
                analyticService.post(CoverTrailerClickEvent(projectId))
                onUserActionCallback(action)
            }

            // Opens the description screen with arguments built from the current project.
            OnDescriptionClick -> {
                analyticService.post(ProjectDescriptionOpenClickEvent(projectId))
                // A null title becomes an empty string, and only the first genre and the first
                // country label are passed. hasSeasons is true for every project type except
                // MOVIE. The year is the year of DateTime built from releaseDate, or null when
                // there is no release date.
                boneRouter.navigateTo(
                    hostBone, Screen.ProjectDescriptionScreen(
                        projectId = trackFullInfoData.project.id,
                        projectTitle = trackFullInfoData.project.title ?: "",
                        minAge = trackFullInfoData.project.minAge,
                        hasSeasons = trackFullInfoData.project.type != Project.ProjectType.MOVIE,
                        ratingIMDB = trackFullInfoData.project.ratingIMDB,
                        ratingKinopoisk = trackFullInfoData.project.ratingKinopoisk,
                        year = trackFullInfoData.project.releaseDate?.let { DateTime(it).year.toString() },
                        genre = trackFullInfoData.project.genres?.firstOrNull()?.label,
                        country = trackFullInfoData.project.countries?.firstOrNull()?.label,
                        projectDescription = trackFullInfoData.project.description,
                        subscriptionText = if (!userInfo.subscribed) {
                            // The subscription hint is shown only to users who are not subscribed.
                            trackFullInfoData.project.availability?.subscriptionType?.text
                        } else {
                            null
                        }
                    )
                )
            }

            is OnShareButtonClick -> {
               // The analytics event uses the projectId getter, which is read before the local
               // projectId below shadows it. Both hold the same value.
               analyticService.post(ProjectSharingShowEvent(projectId))
                val projectId = trackFullInfoData.project.id
                // When there is no canonical URL, the numeric id is used as text. For example, id
                // 42 gives "42".
                val projectIdCanonical = trackFullInfoData.project.canonicalUrl
                    ?: trackFullInfoData.project.id.toString()
                boneRouter.navigateTo(
                    hostBone,
                    Screen.ProjectShareScreen(
                        projectIdCanonical,
                        projectId,
                        trackFullInfoData.project.projectCoverGallery
                    )
                )
            }

            // The AVOD button posts its click event and opens the paywall.
            OnAvodButtonClick -> {
                analyticService.post(AvodWidgetClickEvent(projectId))
                boneRouter.navigateTo(hostBone, Screen.PaywallScreen())
            }
        }
    }

    /**
     * Sets a like or dislike against the current impression. The call is ignored while a previous
     * change is still running, and it does nothing unless the state is Normal.
     */
    private fun changeImpression(impression: Impression) {
        if (impressionsJob?.isActive == true) {
            return
        }
        impressionsJob = coroutineScope.launch {
            val currentState = state.value
            if (currentState !is Normal) {
                return@launch
            }
            val currentImpression = currentState.data.impression
            // impressionPending is raised before any remote call and cleared on both success and
            // failure.
            _state.value = Normal(
                currentState.data.copy(
                    impressionPending = true
                )
            )
            try {
                // The event label depends on the current and requested impressions. Like over
                // Default or Dislike gives "like", Like over Like gives "unlike", Dislike over
                // Default or Like gives "dislike", Dislike over Dislike gives "undislike", and
                // Cross gives "close". Any other pair gives an empty label.
                analyticService.post(
                    ProjectLikeEvent(
                        projectId,
                        when {
                            currentImpression is Impression.Default && impression is Impression.Like -> {
                                "like"
                            }

                            currentImpression is Impression.Dislike && impression is Impression.Like -> {
                                "like"
                            }

                            currentImpression is Impression.Like && impression is Impression.Like -> {

                                "unlike"
                            }

                            currentImpression is Impression.Default && impression is Impression.Dislike -> {
                                "dislike"
                            }

                            currentImpression is Impression.Like && impression is Impression.Dislike -> {
                                "dislike"
                            }

                            currentImpression is Impression.Dislike && impression is Impression.Dislike -> {
                                "undislike"
                            }

                            impression is Impression.Cross -> {
                                "close"
                            }

                            else -> {
                                ""
                            }
                        }
                    )
                )
                // The use case gets both the old and the requested impression. The resulting
                // impression is then read back rather than assumed, so the state shows whatever
                // getImpressionUseCase returns.
                changeImpressionUseCase.invoke(projectId, currentImpression, impression)
                val newImpression = getImpressionUseCase.invoke(projectId)
                _state.value = Normal(
                    currentState.data.copy(
                        impression = newImpression,
                        impressionPending = false
                    )
                )
            } catch (error: Throwable) {
                // Any Throwable, including coroutine cancellation, lands here. The pending flag is
                // cleared and the impression stays as it was before the tap.
                _state.value = Normal(
                    currentState.data.copy(
                        impressionPending = false
                    )
                )
            }
        }
    }

    /**
     * Signed-in users see the overlay at once. Anonymous users go to the login screen, and a
     * successful login or registration reloads the cover data before anything else happens.
     */
    private fun showImpressionsOverlayOrLoginScreen() {
        if (!userInfo.anonymous) {
            showImpressionsOverlay()
        } else {
            // These reloads repeat the loadData steps but run in their own coroutines, not in
            // loadDataJob. A later loadData call therefore does not cancel them.
            boneRouter.navigateTo(hostBone, Screen.LoginScreen(
                onLoginSuccess = {
                    coroutineScope.launch {
                        val trackFullInfoData = trackFullInfoDataState.value
                        retryOnFailure {
                            val currentState = _state.value
                            val scoreInfoPanelVisible = currentState is Normal && currentState.data.isNpsButton
                            _state.value = Dummy
                            getProjectCoverDataUseCase.invoke(trackFullInfoData)
                                ?.let { data ->
                                    val availability = trackFullInfoData.project.availability
                                    val avodData = data.avodData.takeIf { availability?.isAvailable == true }
                                    val finalData = data.copy(
                                        avodData = avodData,
                                        isNpsButton = scoreInfoPanelVisible
                                    )
                                    _state.value = Normal(finalData)
                                    if (avodData != null) {
                                        analyticService.post(AvodWidgetShowEvent(projectId))
                                    }
                                }
                            // Only the login path shows the overlay after reloading, and the
                            // registration path below does not. If the fetch returned null, the
                            // state is still Dummy: the show event is posted and the callback
                            // still runs, but no dialog is presented.
                            showImpressionsOverlay()
                        }
                    }
                },
                onRegisterSuccess = {
                    coroutineScope.launch {
                        val trackFullInfoData = trackFullInfoDataState.value
                        retryOnFailure {
                            val currentState = _state.value
                            val scoreInfoPanelVisible = currentState is Normal && currentState.data.isNpsButton
                            _state.value = Dummy
                            getProjectCoverDataUseCase.invoke(trackFullInfoData)
                                ?.let { data ->
                                    val availability = trackFullInfoData.project.availability
                                    val avodData = data.avodData.takeIf { availability?.isAvailable == true }
                                    val finalData = data.copy(
                                        avodData = avodData,
                                        isNpsButton = scoreInfoPanelVisible
                                    )
                                    _state.value = Normal(finalData)
                                    if (avodData != null) {
                                        analyticService.post(AvodWidgetShowEvent(projectId))
                                    }
                                }
                        }
                    }
                }
            ))
        }
    }

    /**
     * The show event and the host callback fire before the state check. The dialog itself is
     * presented only for a Normal state.
     */
    private fun showImpressionsOverlay() {
        analyticService.post(ProjectLikeShowEvent(projectId))
        val state = state.value
        onUserActionCallback(OnImpressionButtonClick)
        if (state is Normal) {
            // The dialog starts from the current impression, and its like, dislike, cross and
            // outside-tap callbacks all route back into onUserAction.
            hostBone.present(
                ImpressionOverlayDialogBone(impression = state.data.impression,
                                            hasAvod = state.data.avodData != null,
                                            playButtonVisible = state.data.playButtonVisible,
                                            onOutsideClick = {
                                                onUserAction(
                                                    OnOutsideImpressionOverlayClick
                                                )
                                            },
                                            onLikeClick = { onUserAction(OnLikeButtonClick) },
                                            onDislikeClick = { onUserAction(OnDislikeButtonClick) },
                                            onCrossClick = { onUserAction(OnCrossButtonClick) })
            )
        }
    }

    /**
     * Anonymous users get an auth analytics event and the login screen. Both a successful login
     * and a successful registration then run the favourite change.
     */
    private fun changeFavoritesOrShowLoginScreen() {
        if (!userInfo.anonymous) {
            changeFavorites(afterAuth = false)
        } else {
            analyticService.post(AddFavouritesAuthEvent("project"))
            boneRouter.navigateTo(hostBone, Screen.LoginScreen(
                onLoginSuccess = { changeFavorites(afterAuth = true) },
                onRegisterSuccess = { changeFavorites(afterAuth = true) }))
        }
    }

    /**
     * Toggles the favourite flag. The call is ignored while a previous toggle is running and does
     * nothing unless the state is Normal.
     */
    private fun changeFavorites(afterAuth: Boolean) {
        if (favoritesJob?.isActive == true) {
            return
        }
        favoritesJob = coroutineScope.launch {
            val currentState = state.value
            if (currentState !is Normal) {
                return@launch
            }
            _state.value = Normal(
                currentState.data.copy(
                    favoritesPending = true
                )
            )
            try {
                // The current status is fetched rather than taken from the state. For example, if
                // the fetch returns false, inFavorites becomes true, an Add event is posted and
                // the project is added.
                val isFavorite = getInFavoritesUseCase.invoke(projectId)
                val inFavorites = !isFavorite
                analyticService.post(
                    ProjectFavoriteClickEvent(
                        if (inFavorites) ProjectFavoriteClickEvent.FavoriteEventValue.Add else ProjectFavoriteClickEvent.FavoriteEventValue.Remove,
                        projectId
                    )
                )
                changeFavoritesUseCase.invoke(projectId, inFavorites)

                // The state shows the value read back after the change, which may differ from the
                // requested inFavorites.
                val inFavoritesNew = getInFavoritesUseCase.invoke(projectId)
                _state.value = Normal(
                    currentState.data.copy(
                        inFavorites = inFavoritesNew, favoritesPending = false
                    )
                )

                // The reminder is scheduled from the requested value, using the title captured
                // when the coroutine started. It runs only when adding to favourites, never when
                // removing.
                if (inFavorites) {
                    favoritesNotificationScheduler.scheduleNotification(
                        projectId,
                        currentState.data.title
                    )
                }
            } catch (error: Throwable) {
                // On any Throwable the pending flag is cleared and inFavorites keeps its previous
                // value.
                _state.value = Normal(
                    currentState.data.copy(
                        favoritesPending = false
                    )
                )
            }
        }
    }

    /**
     * Dummy carries no data and draws the placeholder. Normal carries the cover data that the
     * widget renders.
     */
    sealed interface ProjectCoverWidgetState : WidgetState {

        object Dummy : ProjectCoverWidgetState

        /**
         * Every change to the widget is written as a new Normal built from a copy of the data.
         */
        data class Normal(val data: ProjectCoverData) : ProjectCoverWidgetState
    }

    sealed interface ProjectCoverUserAction {

        /**
         * The log name is the object's simple class name, so a trailer tap logs "OnTrailerClick".
         */
        val logName: String
            get() = this::class.java.simpleName

        object OnAvodButtonClick : ProjectCoverUserAction


        object OnCrossButtonClick : ProjectCoverUserAction


        object OnDescriptionClick : ProjectCoverUserAction

        object OnFavoriteButtonClick : ProjectCoverUserAction


        object OnImpressionButtonClick : ProjectCoverUserAction


        object OnLikeButtonClick : ProjectCoverUserAction


        object OnDislikeButtonClick : ProjectCoverUserAction


        object OnPlayButtonClick : ProjectCoverUserAction


        object OnOutsideImpressionOverlayClick : ProjectCoverUserAction

        object OnShareButtonClick : ProjectCoverUserAction

        /**
         * The only action that carries data. onUserAction posts a trailer event and passes the
         * action with its trackId to the host callback unchanged.
         */
        data class OnTrailerClick(val trackId: Int) : ProjectCoverUserAction

    }
}
