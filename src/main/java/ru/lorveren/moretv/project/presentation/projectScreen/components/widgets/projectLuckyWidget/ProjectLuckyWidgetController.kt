/*
 * Shows a lucky button on the project screen, and a click on it logs an analytics event and routes
 * to the lucky screen. State starts as IsEmpty, but init switches it to LuckyButton during
 * construction. Compose collects that state to decide what to draw. The project id is read from
 * the track-info StateFlow when the button is clicked.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectLuckyWidget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.core_compose.states.WidgetController
import ru.lorveren.moretv.core_compose.states.WidgetState
import ru.lorveren.moretv.im_lucky.analytics.LuckyWidgetScreenClickEvent
import ru.lorveren.moretv.im_lucky.presentation.widget.LuckyWidgetView
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

internal class ProjectLuckyWidgetController(
	private val hostBone: Bone,
	private val boneRouter: BoneRouter,
	private val trackFullInfoDataState: StateFlow<TrackFullInfoData>
) : WidgetController, KoinComponent {

	/**
	 * Resolved lazily from Koin, so the first lookup happens on the first click.
	 */
	private val analyticService: AnalyticService by inject()

	private val _state = MutableStateFlow<WidgetState>(ProjectLuckyWidgetState.IsEmpty)
	override val state = _state.asStateFlow()

	init {
		_state.value = ProjectLuckyWidgetState.LuckyButton
	}

	/**
	 * Reads the flow's current value on each access, so navigation uses the latest track info.
	 */
	private val trackFullInfoData: TrackFullInfoData
		get() = trackFullInfoDataState.value

	private val projectId: Int
		get() = trackFullInfoData.project.id

	@Composable
	override fun RenderWidget(modifier: Modifier) {
		val currentState by state.collectAsState()
		// IsEmpty draws nothing; the when below only renders LuckyButton.
		if (currentState == ProjectLuckyWidgetState.IsEmpty) return
		when (currentState) {

			// The factory builds the view, and update runs after creation and on recomposition,
			// attaching the click handler each time.
			ProjectLuckyWidgetState.LuckyButton -> AndroidView(
				factory = { LuckyWidgetView(it) },
				modifier = Modifier
					.fillMaxWidth()
					.padding(
						top = 16.dp,
						bottom = 100.dp
					),
				update = { view ->
					view.setOnClickListenerButton {
						navigateToLuckyScreen()
					}
				}
			)

			else -> Unit
		}
	}

	internal fun navigateToLuckyScreen() {
		analyticService.post(LuckyWidgetScreenClickEvent(screen = "project"))
		// The lambda's projectId parameter shadows the property; it is the id the lucky screen
		// reports, and the router opens the track screen with isLuckyFeature set.
		boneRouter.navigateTo(
			hostBone = hostBone,
			screen = Screen.ImLuckyScreen(
				projectId = projectId,
				navigateToProjectScreen = { gameId, projectId ->
					boneRouter.navigateTo(
						hostBone = hostBone,
						screen = Screen.ProjectScreenTrack(
							gameId,
							projectId,
							true,
							isLuckyFeature = true
						)
					)
				}
			)
		)
	}

	internal sealed interface ProjectLuckyWidgetState : WidgetState {
		object IsEmpty : ProjectLuckyWidgetState
		object LuckyButton : ProjectLuckyWidgetState
	}
}
