/*
 * Picks a random project on creation, reports it to analytics, publishes it for the poster and
 * then loads its track info. Opening the project needs both the track info and a startProject call
 * from the fragment, and either may come first. isReadyNavigate records the call so the later
 * arrival of the track info can finish it. timeStart, timeTemp and isStartAnimationConfetti are
 * written by the fragment's animation listeners.
 */
package ru.lorveren.moretv.im_lucky_tv.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.im_lucky.analytics.LuckyWidgetRandomProjectEvent
import ru.lorveren.moretv.im_lucky_tv.domain.useCase.LuckyTvProjectsUseCase
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.project_module.project_api.domain.interactor.TrackFullInfoInteractor
import ru.lorveren.moretv.router_tv.BoneTvRouter
import ru.lorveren.moretv.router_tv.TvScreen

class LuckyTvViewModel(
    private val hostBone: LuckyTvBone,
    private val boneRouter: BoneTvRouter,
    private val useCase: LuckyTvProjectsUseCase,
    private val trackFullInfoInteractor: TrackFullInfoInteractor,
    private val analyticService: AnalyticService
) : ViewModel() {


    private val _project: MutableStateFlow<Project?> = MutableStateFlow(null)
    val project = _project.asStateFlow()

    /**
     * Set by startProject. If the track info arrives afterwards, loadTrackInfo sees this flag and
     * navigates then.
     */
    private var isReadyNavigate = false

    /**
     * Timestamps in milliseconds from System.currentTimeMillis; their difference drives the
     * confetti window.
     */
    var timeStart = 0L
    var timeTemp = 0L
    var isStartAnimationConfetti = false

    init {
        getRandomProject()
    }

    private fun getRandomProject() {
        viewModelScope.launch {
            try {
                // Passes the bone's current project id, which may be null.
                val project = useCase.getRandomProject(
                    currentProjectId = hostBone.currentProjectId
                )
                analyticService.post(LuckyWidgetRandomProjectEvent(project.id))
                _project.value = project
                loadTrackInfo(projectId = project.id)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it still ends the coroutine. Any other failure
                // leaves project null and loads no track info.
                throw e
            } catch (e: Exception) {
            }
        }
    }

    private var trackInfo: TrackFullInfoData? = null

    private fun loadTrackInfo(projectId: Int) {
        viewModelScope.launch {
            try {
                val data = trackFullInfoInteractor.getWithProjectId(projectId)
                trackInfo = data
                // Covers the case where the background animation ended before the track info
                // loaded.
                if (isReadyNavigate) {
                    startProject()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    fun startProject() {
        // Set before the null check, so a call that comes before the track info still leads to
        // navigation once the data arrives.
        isReadyNavigate = true
        // Does nothing while the track info is null. Otherwise it opens the track screen for that
        // project through the host bone.
        trackInfo?.let {
            boneRouter.navigateTo(
                hostBone,
                TvScreen.ProjectScreenTrack(
                    projectId = it.project.id,
                    trackId = it.track.id,
                    isLuckyFeature = true
                )
            )
        }
    }

}
