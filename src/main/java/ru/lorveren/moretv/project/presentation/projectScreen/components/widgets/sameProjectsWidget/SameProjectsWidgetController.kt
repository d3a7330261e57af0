/*
 * Drives the project-screen widget that shows projects similar to the current one. Each time the
 * user-info flow or the track-data flow emits, the subscription flag is stored and loadData
 * restarts the fetch. loadData shows the placeholder, calls the use case on the IO dispatcher
 * inside retryOnFailure, and then publishes either an empty state or a data state. RenderWidget
 * draws whatever the current state is. Item and "show all" clicks come back through onUserAction,
 * which posts analytics and navigates from hostBone.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.sameProjectsWidget

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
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
import ru.lorveren.moretv.core.utils.retryOnFailure
import ru.lorveren.moretv.core_compose.states.WidgetController
import ru.lorveren.moretv.core_compose.states.WidgetState
import ru.lorveren.moretv.project.analytics.ProjectSameClickEvent
import ru.lorveren.moretv.project.analytics.ProjectSameListVisibleEvent
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjectsData
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetSameProjectsUseCase
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.user_api.domain.use_case.GetUserInfoUseCase

class SameProjectsWidgetController(
  private val coroutineScope: CoroutineScope,
  private val hostBone: Bone,
  private val boneRouter: BoneRouter,
  private val trackFullInfoDataState: StateFlow<TrackFullInfoData>
) : WidgetController, KoinComponent {

  private val getSameProjectsUseCase: GetSameProjectsUseCase by inject()
  private val getUserInfoUseCase: GetUserInfoUseCase by inject()
  private val analyticService: AnalyticService by inject()

  /**
   * Written by the combine callback just before each loadData, so every fetch uses the
   * subscription status from the latest user info.
   */
  private var isSubscribed: Boolean = false
  private val stateKey = "SameProjects"
  private var loadJob: Job? = null

  /**
   * Starts as the placeholder, so the dummy widget is drawn until the first load publishes a
   * result.
   */
  private val _state: MutableStateFlow<WidgetState> = MutableStateFlow(SameProjectsWidgetDummyState)
  override val state = _state.asStateFlow()

  init {
    // combine emits only after both flows have produced a value, then again on every change of
    // either, and each emission restarts the load. Collection lasts as long as coroutineScope.
    getUserInfoUseCase
      .invoke()
      .combine(trackFullInfoDataState) { userInfoDataState, _ ->
        isSubscribed = userInfoDataState.subscribed
        loadData()
      }
      .launchIn(coroutineScope)
  }

  @Composable
  override fun RenderWidget(modifier: Modifier) {
    val currentState = state.collectAsState().value
    // The empty state and any other WidgetState draw nothing here.
    when (currentState) {
      is SameProjectsWidgetState -> {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val lastItemVisiblePercent = 0.2f
        // These paddings are passed as plain numbers to the size helper and repeated as dp
        // literals in the SameProjectsWidget call, so both places must change together.
        val paddingBetweenPosters = 16
        val edgePadding = 20
        // Remembered with the screen width as key, so both values are recomputed whenever the
        // width changes while this branch stays in composition.
        val minimalVisibleItems = remember(screenWidthDp) {
          derivedStateOf { getHorizontalScrollableProjectColumns(screenWidthDp) }
        }
        val posterSize = remember(screenWidthDp) {
          derivedStateOf {
            getPosterSizeForHorizontalScrollable(
              screenWidthDp,
              minimalVisibleItems.value,
              lastItemVisiblePercent,
              paddingBetweenPosters,
              edgePadding,
              PosterOrientation.Vertical
            )
          }
        }
        // The visibility callback reads project at call time, so events carry the id of the
        // project currently shown.
        SameProjectsWidget(
          data = currentState.data,
          posterSize = posterSize.value,
          edgePadding = 20.dp,
          paddingBetweenPosters = 16.dp,
          onVisibleItemsIds = { ids ->
            analyticService.post(ProjectSameListVisibleEvent(ids, project.id.toString()))
          }
        ) {
          onUserAction(it)
        }
      }
      is SameProjectsWidgetDummyState -> {
        SameProjectsWidgetDummy()
      }
      is SameProjectIsEmptyState -> {}
      else -> {}
    }
  }

  /**
   * Logs the action's runtime class name under the stateKey tag before handling it.
   */
  fun onUserAction(userAction: SameProjectsUserAction) {
    Log.d(stateKey, "onUserAction: ${userAction.logName}")
    when (userAction) {
      is SameProjectsUserAction.OnProjectClick -> {
        analyticService.post(ProjectSameClickEvent(userAction.projectId, userAction.position))
        boneRouter.navigateTo(hostBone, Screen.ProjectScreen(userAction.projectId))
      }
      SameProjectsUserAction.OnShowAllClick -> {
        // "Show all" uses the current screen's project id, not the id of any clicked item.
        boneRouter.navigateTo(hostBone, Screen.AllProjects(project.id))
      }
    }
  }

  /**
   * Read from the StateFlow on every access, so loads, analytics and navigation always use the
   * latest project.
   */
  private val project: Project
    get() = trackFullInfoDataState.value.project

  fun loadData() {
    // Cancelling the previous job stops an older, slower fetch from overwriting state after a
    // newer load has started.
    loadJob?.cancel()
    loadJob = coroutineScope.launch {
      // Every reload first switches back to the placeholder, so stale results are hidden while the
      // new fetch runs.
      _state.value = SameProjectsWidgetDummyState
      withContext(Dispatchers.IO) {
        retryOnFailure {
          val projectsData = getSameProjectsUseCase.invoke(project.id, isSubscribed)
          // An empty list maps to SameProjectIsEmptyState, which RenderWidget draws as nothing.
          _state.value = if (projectsData.dataList.isEmpty()) {
            SameProjectIsEmptyState
          } else {
            SameProjectsWidgetState(projectsData)
          }
        }
      }
    }
  }

  sealed interface SameProjectsUserAction {
    /**
     * Derived from the runtime class, for example "OnProjectClick" or "OnShowAllClick", and used
     * only for logging.
     */
    val logName: String
      get() = this::class.java.simpleName

    /**
     * position is forwarded with projectId to the click analytics event.
     */
    data class OnProjectClick(val projectId: Int, val position: Int) : SameProjectsUserAction
    object OnShowAllClick : SameProjectsUserAction
  }

  object SameProjectsWidgetDummyState : WidgetState

  object SameProjectIsEmptyState : WidgetState

  data class SameProjectsWidgetState(val data: SameProjectsData) : WidgetState
}
