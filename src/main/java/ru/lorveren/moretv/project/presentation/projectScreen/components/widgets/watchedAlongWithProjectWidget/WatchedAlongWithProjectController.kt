/*
 * Loads and shows a row of projects watched along with the current project, with a placeholder, an
 * empty state or the filled row. The init block merges the user-info flow with the project-info
 * flow, and each emission restarts `loadData`. `loadData` sets the placeholder state, fetches on
 * the IO dispatcher and publishes an empty or data state into `_state`. `RenderWidget` reads that
 * state to choose what to draw. `onUserAction` posts analytics and navigates from `hostBone`.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.watchedAlongWithProjectWidget

import android.util.Log

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.more.tv.project_card.data.models.PosterOrientation
import ru.lorveren.more.tv.project_card.utils.getHorizontalScrollableProjectColumns
import ru.lorveren.more.tv.project_card.utils.getPosterSizeForHorizontalScrollable
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.WatchedAlongWithProjectClickEvent
import ru.lorveren.moretv.core.utils.retryOnFailure
import ru.lorveren.moretv.core_compose.states.WidgetController
import ru.lorveren.moretv.core_compose.states.WidgetState
import ru.lorveren.moretv.project.analytics.WatchedAlongWithProjectVisibleEvent
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.sameProjectsWidget.SameProjectsWidgetDummy
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjectsData
import ru.lorveren.moretv.project_module.project_api.domain.useCase.WatchedAlongWithProjectUseCase
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.user_api.domain.use_case.GetUserInfoUseCase

class WatchedAlongWithProjectController(
    private val coroutineScope: CoroutineScope,
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val trackFullInfoDataState: StateFlow<TrackFullInfoData>
) : WidgetController, KoinComponent {

    private val watchedAlongWithProjectUseCase: WatchedAlongWithProjectUseCase by inject()
    private val getUserInfoUseCase: GetUserInfoUseCase by inject()
    private val analyticService: AnalyticService by inject()

    /**
     * Reads the latest project on every access, so loads and the show-all navigation use the
     * current project, not the one present at construction.
     */
    private val project
        get() = trackFullInfoDataState.value.project
    /**
     * Written by the combine collector just before `loadData` runs, so each load sees the
     * subscription flag from the same emission.
     */
    private var isSubscribed: Boolean = false
    /**
     * Holds only the newest load, so a later emission can cancel a fetch that is still running.
     */
    private var loadJob: Job? = null

    private val stateKey = "WatchedAlongWithProject"

    /**
     * Renders nothing; only the trailing spacer remains.
     */
    object WatchedAlongWithProjectIsEmptyState : WidgetState
    object WatchedAlongWithProjectWidgetDummyState : WidgetState
    data class WatchedAlongWithProjectWidgetState(val data: SameProjectsData) : WidgetState

    /**
     * Starts as the placeholder, so the skeleton shows until the first load finishes.
     */
    private val _state = MutableStateFlow<WidgetState>(WatchedAlongWithProjectWidgetDummyState)
    override val state = _state.asStateFlow()

    init {
        // `combine` waits until both flows have emitted once, then fires on every change of
        // either. The track value is ignored here because `project` reads the state flow directly.
        combine(getUserInfoUseCase(), trackFullInfoDataState) { userInfo, _ ->
            isSubscribed = userInfo.subscribed
            loadData()
        }.launchIn(coroutineScope)
    }

    @Composable
    override fun RenderWidget(modifier: Modifier) {
        // Each state maps to one branch: the empty state draws nothing, the dummy state draws the
        // skeleton and the data state draws the row.
        when (val widgetState = state.collectAsState().value) {
            is WatchedAlongWithProjectIsEmptyState -> Unit

            is WatchedAlongWithProjectWidgetDummyState -> SameProjectsWidgetDummy()

            is WatchedAlongWithProjectWidgetState -> {
                val screenWidthDp = LocalConfiguration.current.screenWidthDp
                // Keyed on screen width, so the column count is recomputed only when the width
                // changes, for example on rotation.
                val minimalVisibleItems by remember(screenWidthDp) {
                    derivedStateOf {
                        getHorizontalScrollableProjectColumns(screenWidthDp)
                    }
                }
                val posterSize by remember(screenWidthDp) {
                    derivedStateOf {
                        // The spacing of 16 and edge padding of 20 here must match paddingBetweenPosters and
                        // edgePadding passed to the widget below, or the computed poster size will
                        // not fit the row.
                        getPosterSizeForHorizontalScrollable(
                            screenWidth = screenWidthDp,
                            minimalVisibleItems = minimalVisibleItems,
                            lastItemVisiblePercent = 0.2f,
                            paddingBetweenPosters = 16,
                            edgePadding = 20,
                            posterOrientation = PosterOrientation.Vertical
                        )
                    }
                }
                WatchedAlongWithProjectWidget(
                    data = widgetState.data,
                    posterSize = posterSize,
                    edgePadding = 20.dp,
                    paddingBetweenPosters = 16.dp,
                    onVisibleItemsIds = {

                    },
                    onUserAction = ::onUserAction
                )
            }
        }

        // Sits outside the `when`, so the 32dp gap follows every state, including the empty one.
        Spacer(modifier = Modifier.height(32.dp))
    }

    private fun loadData() {
        // Cancelling first keeps a slower, older request from overwriting the state after a newer
        // one has finished.
        loadJob?.cancel()
        loadJob = coroutineScope.launch {
            // Resetting to the placeholder hides rows from the previous project or subscription
            // state while the new data loads.
            _state.value = WatchedAlongWithProjectWidgetDummyState
            withContext(Dispatchers.IO) {
                retryOnFailure {
                    // Uses the `isSubscribed` value set by the emission that started this load, so
                    // results can differ between subscribed and non-subscribed users.
                    val data = watchedAlongWithProjectUseCase(project.id, isSubscribed)
                    // An empty `dataList` yields the empty state rather than an empty row, so no
                    // header or show-all entry is drawn.
                    _state.value = if (data.dataList.isEmpty()) {
                        WatchedAlongWithProjectIsEmptyState
                    } else {
                        WatchedAlongWithProjectWidgetState(data)
                    }
                    // Posted after each completed load, including one whose result is empty.
                    analyticService.post(WatchedAlongWithProjectVisibleEvent())
                }
            }
        }
    }

    fun onUserAction(action: WatchedAlongWithProjectUserAction) {
        // Logs the action's simple class name, such as `OnProjectClick`.
        Log.d(stateKey, "onUserAction: ${action.logName}")
        when (action) {
            is WatchedAlongWithProjectUserAction.OnProjectClick -> {
                // The click event carries the tapped project's id and its position in the row, and
                // it is posted before navigation starts.
                analyticService.post(
                    WatchedAlongWithProjectClickEvent(
                        action.projectId,
                        action.position,
                    )
                )
                boneRouter.navigateTo(
                    hostBone,
                    Screen.ProjectScreen(action.projectId)
                )
            }

            is WatchedAlongWithProjectUserAction.OnShowAllClick -> {
                boneRouter.navigateTo(
                    hostBone,
                    Screen.WatchedAlongWithProject(project.id)
                )
            }
        }
    }

    sealed interface WatchedAlongWithProjectUserAction {
        /**
         * Derived from the runtime class, so every action has a log name without declaring one;
         * `OnShowAllClick` logs as `OnShowAllClick`.
         */
        val logName: String
            get() = this::class.java.simpleName

        /**
         * `position` is the tapped item's place in the row and is forwarded to the click analytics
         * event.
         */
        data class OnProjectClick(val projectId: Int, val position: Int) :
            WatchedAlongWithProjectUserAction

        object OnShowAllClick : WatchedAlongWithProjectUserAction
    }
}
