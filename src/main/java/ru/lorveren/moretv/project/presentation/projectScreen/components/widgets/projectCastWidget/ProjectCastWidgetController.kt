/*
 * Drives the project page's cast widget. It watches a stream of full track info, keeps only actors
 * and actresses, caps the list and publishes a placeholder, content or empty state that
 * RenderWidget draws. Each emission of the input flow triggers a reload. Clicks go first to the
 * caller's callback, then to analytics where relevant and to navigation through the router for the
 * host bone. The state starts as the placeholder until the first load sets it.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.core.utils.retryOnFailure
import ru.lorveren.moretv.core_compose.states.WidgetController
import ru.lorveren.moretv.core_compose.states.WidgetState
import ru.lorveren.moretv.project.analytics.ProjectAllPersonsClickEvent
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.ShortCast
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

/**
 * The cap applies after filtering, so 100 matching persons yield the first 70 in their original
 * order.
 */
private const val MAX_PERSONS_ON_PROJECT_PAGE = 70
/**
 * Compared by exact equality with ShortCast.relations, and any other relation value is dropped.
 */
private const val ACTOR_RELATION = "Актер"
private const val ACTRESS_RELATION = "Актриса"

class ProjectCastWidgetController(
    private val coroutineScope: CoroutineScope,
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val trackFullInfoDataState: StateFlow<TrackFullInfoData>,
    private val onUserAction: (ProjectCastUserAction) -> Unit = {}
) : WidgetController, KoinComponent {


    object ProjectCastCollectionWidgetDummyState : WidgetState

    data class ProjectCastCollectionWidgetState(
        val shortCast: List<ShortCast>
    ) : WidgetState

    object ProjectCastCollectionWidgetEmptyState : WidgetState

    private val analyticService: AnalyticService by inject()

    private val mutableState = MutableStateFlow<WidgetState>(ProjectCastCollectionWidgetDummyState)
    override val state: StateFlow<WidgetState> = mutableState.asStateFlow()

    // A StateFlow hands its current value to a new collector, so this loads once right after
    // construction without an explicit call.
    init {
        trackFullInfoDataState.onEach {
            loadData()
        }.launchIn(coroutineScope)
    }

    private val trackFullInfoData: TrackFullInfoData get() = trackFullInfoDataState.value

    // Each call launches a new coroutine, and overlapping calls are not cancelled, so all of them
    // write the state.
    fun loadData() {
        coroutineScope.launch {
            retryOnFailure {
                // Resetting to the placeholder at the start of each run shows the dummy while the
                // cast is recomputed.
                mutableState.value = ProjectCastCollectionWidgetDummyState

                // Reads the flow's latest value rather than the emitted one. A null cast or
                // shortCast yields null, and [actor, director, actress] becomes [actor, actress].
                val shortCast = trackFullInfoData.project.cast?.shortCast
                    ?.filter { it.relations in listOf(ACTOR_RELATION, ACTRESS_RELATION) }
                    ?.take(MAX_PERSONS_ON_PROJECT_PAGE)

                mutableState.value =
                    when {
                        // Both null and an empty filtered list map to the empty state.
                        shortCast.isNullOrEmpty() -> ProjectCastCollectionWidgetEmptyState
                        else -> ProjectCastCollectionWidgetState(
                            shortCast = shortCast,
                        )
                    }
            }
        }
    }

    @Composable
    override fun RenderWidget(modifier: Modifier) {
        // collectAsState recomposes this branch on every state change.
        when (val state = state.collectAsState().value) {
            ProjectCastCollectionWidgetDummyState -> {
                ProjectCastCollectionWidgetDummy()
                Spacer(modifier = Modifier.height(32.dp))
            }

            is ProjectCastCollectionWidgetState -> {
                ProjectCastCollectionWidget(
                    shortCast = state.shortCast,
                    onActionUserAction = ::onUserAction
                )
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Draws nothing, not even the spacer, so the widget takes no vertical space.
            ProjectCastCollectionWidgetEmptyState -> {}
        }
    }

    sealed interface ProjectCastUserAction {
        /**
         * Defaults to the runtime class's simple name, for example OnPersonClick.
         */
        val logName: String get() = this.javaClass.simpleName

        object OnAllCastClick: ProjectCastUserAction
        data class OnPersonClick(val cast: ShortCast): ProjectCastUserAction
    }

    // The caller's callback runs before analytics and navigation for every action.
    fun onUserAction(action: ProjectCastUserAction) {
        onUserAction.invoke(action)
        when (action) {
            is ProjectCastUserAction.OnAllCastClick -> {
                analyticService.post(ProjectAllPersonsClickEvent())
                // Uses the project id from the latest info value at click time.
                navigateTo(Screen.ProjectCastScreen(trackFullInfoData.project.id))
            }
            is ProjectCastUserAction.OnPersonClick -> {
                navigateTo(Screen.PersonScreen(action.cast.personId))
            }
        }
    }

    private fun navigateTo(screen: Screen) {
        boneRouter.navigateTo(hostBone, screen)
    }
}
