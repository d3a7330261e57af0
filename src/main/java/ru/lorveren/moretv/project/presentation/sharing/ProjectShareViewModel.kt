/*
 * Drives a share sheet for one project. It reads the project id, canonical path and optional
 * gallery image from saved state and exposes screen state as a StateFlow. User actions become
 * analytics posts plus one-shot share and close events on SharedFlows. The list of share targets
 * fills the state asynchronously after construction.
 */
package ru.lorveren.moretv.project.presentation.sharing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.project.analytics.ProjectSharingClickEvent
import ru.lorveren.moretv.router.BoneRouter

class ProjectShareViewModel(
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val analyticService: AnalyticService,
    private val shareManager: ShareManager,
    private val handle: SavedStateHandle
) : ViewModel() {
    companion object {
        const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
        const val KEY_PROJECT_CANONICAL_URL = "KEY_PROJECT_CANONICAL_URL"
        const val KEY_PROJECT_GALLERY_IMAGE = "KEY_PROJECT_GALLERY_IMAGE"
    }

    /**
     * Construction fails with IllegalArgumentException when the id or canonical path key is
     * absent; the gallery image may be null.
     */
    private var projectId = handle.get<Int>(KEY_PROJECT_ID) ?: throw IllegalArgumentException()
    private var canonicalUrl = handle.get<String>(KEY_PROJECT_CANONICAL_URL) ?: throw IllegalArgumentException()
    private var galleryImage = handle.get<GalleryImage>(KEY_PROJECT_GALLERY_IMAGE)

    /**
     * Starts with no share apps and copyActivated false; the init block fills the list later.
     */
    private val _state = MutableStateFlow(
        ProjectShareScreenState(
            canonicalUrl,
            galleryImage,
            emptyList(),
            false
        )
    )

    val state: StateFlow<ProjectShareScreenState> = _state.asStateFlow()

    /**
     * With no replay or buffer, an emit that finds no active collector is dropped, so the screen
     * must already be collecting when an action arrives.
     */
    private val _shareEvent = MutableSharedFlow<ShareEvent>()
    val shareEvent: SharedFlow<ShareEvent> = _shareEvent.asSharedFlow()

    private val _closeEvent = MutableSharedFlow<Unit>()
    val closeEvent: SharedFlow<Unit> = _closeEvent.asSharedFlow()

    fun onAnalyticsEvent(event: AnalyticEvent) {
        analyticService.post(event)
    }

    /**
     * Until getShareApps returns, state.shareApps stays empty.
     */
    init {
        viewModelScope.launch {
            val shareApps = shareManager.getShareApps()

            _state.update {
                it.copy(shareApps = shareApps)
            }
        }
    }

    fun onUserAction(action: ProjectShareScreenUserAction) {
        when (action) {
            is ProjectShareScreenUserAction.OnShareAppClick -> {
                // Logs the target's configName before the share event is emitted.
                onAnalyticsEvent(ProjectSharingClickEvent(projectId, action.shareApp.configName))

                viewModelScope.launch {
                    _shareEvent.emit(ShareEvent(content = "https://video.example${state.value.canonicalUrl}", shareApp = action.shareApp))
                }
            }

            // A generic share has no target app and posts no analytics event; it emits the share
            // event, waits 100 ms, then asks to close.
            ProjectShareScreenUserAction.OnShareMoreClick -> {
                viewModelScope.launch {
                    _shareEvent.emit(ShareEvent(content = "https://video.example${state.value.canonicalUrl}", shareApp = null))
                    delay(100)
                    _closeEvent.emit(Unit)
                }
            }

            ProjectShareScreenUserAction.OnCopyLinkClick -> {
                // Uses the literal "link" as the target name in analytics.
                onAnalyticsEvent(ProjectSharingClickEvent(projectId, "link"))

                // Only a true result from the clipboard copy sets copyActivated and schedules the
                // close; on false nothing changes.
                if (shareManager.copyLinkToClipBoard("https://video.example${state.value.canonicalUrl}")) {
                    _state.update {
                        it.copy(copyActivated = true)
                    }

                    viewModelScope.launch {
                        delay(100)
                        _closeEvent.emit(Unit)
                    }
                }
            }
        }
    }
}
