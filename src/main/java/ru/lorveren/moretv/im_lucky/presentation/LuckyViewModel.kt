/*
 * Fetches one random project for the lucky screen, exposes it through a StateFlow, then loads its
 * track info so the screen can open playback. Construction starts the fetch. A successful fetch
 * posts an analytics event, publishes the project and launches a second coroutine for the track
 * info. startProject may run before the track info arrives: it records the request, and
 * loadTrackInfo finishes the navigation later. Errors other than cancellation are swallowed, which
 * leaves project or trackInfo null.
 */
package ru.lorveren.moretv.im_lucky.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.lorveren.more.tv.project_card.data.models.PosterOrientation
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.im_lucky.analytics.LuckyWidgetRandomProjectEvent
import ru.lorveren.moretv.im_lucky.domain.usecase.GetProjectsWidgetUseCase
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.project_module.project_api.domain.interactor.TrackFullInfoInteractor
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class LuckyViewModel(
    private val hostBone: LuckyFragmentBone,
    private val boneRouter: BoneRouter,
    private val useCase: GetProjectsWidgetUseCase,
    private val trackFullInfoInteractor: TrackFullInfoInteractor,
    private val analyticService: AnalyticService,
): ViewModel() {

    /**
     * Set by startProject so that loadTrackInfo navigates as soon as the track info lands; nothing
     * here clears it.
     */
    private var isReadyNavigate = false
    var isStartAnimationConfetti = false
    var timeStart = 0L
    var timeTemp = 0L

    /**
     * Stays null until loadTrackInfo succeeds; while it is null startProject only records the
     * request.
     */
    private var trackInfo: TrackFullInfoData? = null

    /**
     * Reading this before calculatePosterSize has run throws IllegalStateException, because
     * Delegates.notNull has no default value.
     */
    var posterSize: PosterSize by Delegates.notNull()

    private val _project = MutableStateFlow<Project?>(null)
    val project: StateFlow<Project?> = _project.asStateFlow()


    init {
        getRandomProject()
    }

    /**
     * Stores the result in posterSize as well as returning it. For example, screenWidth 400 and
     * percent 0.5 give width 200 and height 200 / aspectRatio, both truncated by toInt.
     */
    fun calculatePosterSize(screenWidth: Double, percent: Double): PosterSize {
        val aspectRatio = PosterOrientation.Vertical.aspectRatio
        val itemWidth = screenWidth * percent
        posterSize = PosterSize(
            width = itemWidth.toInt(),
            height = (itemWidth / aspectRatio).toInt()
        )
        return posterSize
    }

    private fun getRandomProject() {
        // The job runs in viewModelScope, so clearing the ViewModel cancels it.
        viewModelScope.launch {
            try {
                val entity = useCase.getRandomProject(hostBone.currentProjectId)
                analyticService.post(LuckyWidgetRandomProjectEvent(entity.id))
                _project.value = entity
                // Track info is requested only after the project is published, and only if the
                // project fetch succeeded.
                loadTrackInfo(entity.id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    private fun loadTrackInfo(projectId: Int) {
        viewModelScope.launch {
            try {
                val trackInfo = trackFullInfoInteractor.getWithProjectId(projectId)
                // The qualified name is needed because the local trackInfo shadows the property.
                this@LuckyViewModel.trackInfo = trackInfo

                // Navigation was requested before the track info arrived
                if(isReadyNavigate) startProject()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    fun startProject() {
        isReadyNavigate = true
        // When the info is missing, the flag set above makes loadTrackInfo call this method again
        // once the info arrives.
        val info = trackInfo ?: return
        // The ids come from the loaded track info, not from the project held in _project.
        boneRouter.navigateTo(
            hostBone,
            Screen.ProjectScreenTrack(
                info.project.id,
                info.track.id,
                true, false, true, true
            )
        )
    }
}
