/*
 * Drives the continue-watching mini widget: callers push the last track's data and its visibility
 * into a state flow, and user taps or a landscape rotation post analytics and open the track
 * player through the router. The state flow is the only shared state. Every analytics event and
 * every navigation reads the project and track ids from its current value, so those ids should be
 * set through updateLastTrackData first. A one-shot message flow tells the UI when to explain how
 * to re-enable a closed widget.
 */
package ru.lorveren.moretv.continuewatching.presentation.miniWidget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.continuewatching.analytics.MiniWidgetCloseClick
import ru.lorveren.moretv.continuewatching.analytics.MiniWidgetTrackClick
import ru.lorveren.moretv.continuewatching.analytics.RotatedToLandscape
import ru.lorveren.moretv.continuewatching.analytics.ShowMessageAboutReenableMiniWidget
import ru.lorveren.moretv.continuewatching.analytics.ShowMiniWidget
import ru.lorveren.moretv.continuewatching.domain.use_case.SetWasMiniWidgetClosedInThisSession
import ru.lorveren.moretv.continuewatching.domain.use_case.UpdateMiniWidgetCloseCounter
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class ContinueWatchingMiniWidgetViewModel(
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val analyticService: AnalyticService,
    private val updateMiniWidgetCloseCounter: UpdateMiniWidgetCloseCounter,
    private val setWasMiniWidgetClosedInThisSession: SetWasMiniWidgetClosedInThisSession,
) : ViewModel() {

    /**
     * Starts from the default hidden, empty state; only this class writes it, while observers get
     * the read-only view below.
     */
    private val _state = MutableStateFlow(ContinueWatchingMiniWidgetState())
    val state = _state.asStateFlow()

    /**
     * With no replay or buffer, an emission made while no collector is active is dropped rather
     * than kept for a later subscriber.
     */
    private val _message = MutableSharedFlow<Unit>()
    val message = _message.asSharedFlow()

    fun updateLastTrackData(
        projectId: Int,
        trackId: Int,
        progressPercent: Float,
        image: GalleryImage,
        title: String,
        subtitle: String?,
    ) {
        // Skips the update when the ids and progress all match, so a change to title, subtitle or
        // image alone is not applied here; the subtitle has its own setter below.
        if (state.value.projectId == projectId && state.value.trackId == trackId && state.value.progressPercent == progressPercent) return
        _state.update { uiState ->
            uiState.copy(
                projectId = projectId,
                trackId = trackId,
                title = title,
                subtitle = subtitle,
                imageGallery = image,
                progressPercent = progressPercent,
            )
        }
    }

    fun updateLastTrackSubtitle(subtitle: String?) {
        if (state.value.subtitle != subtitle) {
            _state.update { uiState ->
                uiState.copy(subtitle = subtitle)
            }
        }
    }

    fun clearLastTrackData() {
        // Resets every field, visibility included, so the widget also hides.
        _state.update { ContinueWatchingMiniWidgetState() }
    }

    fun updateMiniWidgetVisibility(isVisible: Boolean) {
        if (state.value.isVisible != isVisible) {
            _state.update { uiState ->
                uiState.copy(isVisible = isVisible)
            }
            // Logs a show only on a hidden-to-visible change; the ids come from the already
            // updated state and may still be null if no track was set.
            if (isVisible) {
                onAnalyticsEvent(ShowMiniWidget(state.value.projectId, state.value.trackId))
            }
        }
    }

    fun onAnalyticsEvent(event: AnalyticEvent) {
        analyticService.post(event)
    }

    internal fun onUserAction(action: ContinueWatchingMiniWidgetUserAction) {
        when (action) {
            ContinueWatchingMiniWidgetUserAction.OnCloseButtonClick -> {
                onAnalyticsEvent(
                    MiniWidgetCloseClick(
                        state.value.projectId,
                        state.value.trackId,
                    )
                )
                // Hides at once, before the suspending use cases run, so the UI does not wait on
                // them.
                _state.update { uiState ->
                    uiState.copy(isVisible = false)
                }

                viewModelScope.launch {
                    setWasMiniWidgetClosedInThisSession(true)
                    val counter = updateMiniWidgetCloseCounter()
                    // Only the exact value 5 shows the hint, so a fourth or a sixth close shows
                    // nothing.
                    if (counter == 5) {
                        showHowToEnableMiniWidgetBackMessage()
                    }
                }
            }
            // The rotation button is logged with the same track-click event as a tap on the track.
            ContinueWatchingMiniWidgetUserAction.OnRotationButtonClick -> {
                onAnalyticsEvent(
                    MiniWidgetTrackClick(
                        state.value.projectId,
                        state.value.trackId,
                    )
                )
                openTrackPlayer()
            }

            ContinueWatchingMiniWidgetUserAction.OnTrackClick -> {
                onAnalyticsEvent(
                    MiniWidgetTrackClick(
                        state.value.projectId,
                        state.value.trackId,
                    )
                )
                openTrackPlayer()
            }
        }
    }

    private fun showHowToEnableMiniWidgetBackMessage() {
        onAnalyticsEvent(ShowMessageAboutReenableMiniWidget())
        viewModelScope.launch {
            // Waits 400 ms before signalling the UI; the analytics event above is posted
            // immediately.
            delay(400L)
            _message.emit(Unit)
        }
    }

    fun onRotatedToLandscape() {
        onAnalyticsEvent(
            RotatedToLandscape(
                projectId = state.value.projectId,
                trackId = state.value.trackId,
            )
        )

        openTrackPlayer()
    }

    private fun openTrackPlayer() {
        val projectId = state.value.projectId
        val trackId = state.value.trackId
        // If either id is null nothing opens, although the caller has already posted its analytics
        // event.
        if (projectId != null && trackId != null) {
            boneRouter.navigateTo(hostBone, Screen.ProjectScreenTrack(projectId, trackId, true, false, false))
        }
    }
}
