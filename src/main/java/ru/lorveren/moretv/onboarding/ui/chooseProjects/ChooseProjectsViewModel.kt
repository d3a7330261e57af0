/*
 * Supplies the choose-projects screen with project cards and sends its likes and analytics events.
 * getChooseProjects emits the repository's list through a SharedFlow. The screen must already be
 * collecting when it emits, because a SharedFlow with no replay drops values that no subscriber
 * receives. Likes go to the repository in the background, and each post method sends one event to
 * analyticService.
 */
package ru.lorveren.moretv.onboarding.ui.chooseProjects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.onboarding.analytics.OnboardingChooseProjectsCloseEvent
import ru.lorveren.moretv.onboarding.analytics.OnboardingChooseProjectsDoneEvent
import ru.lorveren.moretv.onboarding.analytics.OnboardingChooseProjectsEvent
import ru.lorveren.moretv.onboarding.analytics.OnboardingLikeProjectsEvent
import ru.lorveren.moretv.onboarding.domain.OnBoardingRepository

class ChooseProjectsViewModel(
    val analyticService: AnalyticService,
    private val onBoardingRepository: OnBoardingRepository,
) : ViewModel() {

    /**
     * Default settings keep no replay and no buffer, so emit suspends until every current
     * subscriber has taken the list.
     */
    private val _chooseProjectsList = MutableSharedFlow<List<ProjectCard>>()
    val chooseProjectsList: SharedFlow<List<ProjectCard>> = _chooseProjectsList.asSharedFlow()
    var currentOrientation = -1

    /**
     * Suspends the caller while the repository loads, and any error the repository throws reaches
     * the caller.
     */
    suspend fun getChooseProjects() {
        _chooseProjectsList.emit(onBoardingRepository.getProjects())
    }

    fun addLike(impressionType: ImpressionsType, projectId: Int) {
        // Runs in viewModelScope, so the call is cancelled once the ViewModel is cleared. The call
        // returns at once, and no exception from the repository is caught here.
        viewModelScope.launch(Dispatchers.IO) {
            onBoardingRepository.addLike(impressionType, projectId)
        }
    }

    /**
     * value defaults to null, so an event can be posted with a name alone.
     */
    fun postChooseProjectsEvent(eventName: String, value: String? = null) {
        analyticService.post(OnboardingChooseProjectsEvent(eventName, value))
    }

    fun postChooseProjectsCloseEvent() {
        analyticService.post(OnboardingChooseProjectsCloseEvent())
    }

    fun postChooseProjectsDoneEvent() {
        analyticService.post(OnboardingChooseProjectsDoneEvent())
    }

    fun postLikeProjectsEvent(projectId: Int, eventName: String, value: String) {
        analyticService.post(OnboardingLikeProjectsEvent(eventName, value, projectId))
    }
}
