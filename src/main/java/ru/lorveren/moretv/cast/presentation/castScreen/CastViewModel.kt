/*
 * Starts loading a project's cast as soon as the view model is created and exposes it as a
 * read-only state flow. It also turns screen actions into analytics events and navigation. The
 * project id comes from the saved state handle. Loading runs on the IO dispatcher inside
 * retryOnFailure. A person tap posts an analytics event, then routes from the host bone to that
 * person's screen.
 */
package ru.lorveren.moretv.cast.presentation.castScreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.cast.analytics.PersonClickEvent
import ru.lorveren.moretv.cast.domain.use_case.GetCastUseCase
import ru.lorveren.moretv.core.utils.retryOnFailure
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class CastViewModel(
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val analyticService: AnalyticService,
    private val getCastUseCase: GetCastUseCase,
    private val handle: SavedStateHandle
) : ViewModel() {

    /**
     * Construction throws IllegalArgumentException when the handle holds no Int under
     * KEY_PROJECT_ID, so the screen must be opened with that argument.
     */
    private val projectId: Int = handle.get<Int>(KEY_PROJECT_ID) ?: throw IllegalArgumentException()

    private val _castScreenState = MutableStateFlow(CastScreenState())
    val castScreenState = _castScreenState.asStateFlow()

    init {
        loadCast()
    }

    private fun loadCast() {
        // Resets to the default state (empty cast, loading) before the request starts.
        _castScreenState.value = CastScreenState()
        viewModelScope.launch(Dispatchers.IO) {
            retryOnFailure {
                // A null result leaves the state untouched, so isLoading stays true; only a
                // non-null map replaces it.
                getCastUseCase(projectId)?.let {
                    _castScreenState.value = CastScreenState(cast = it, isLoading = false)
                }
            }
        }

    }

    fun onAnalyticsEvent(event: AnalyticEvent) {
        analyticService.post(event)
    }

    fun onUserAction(action: CastScreenUserAction) {
        when (action) {
            is CastScreenUserAction.OnPersonClick -> {
                // The event is posted before navigation and carries the person's name with the
                // current project id.
                onAnalyticsEvent(PersonClickEvent(action.personName, projectId))
                boneRouter.navigateTo(hostBone, Screen.PersonScreen(action.personId))
            }
        }
    }

    companion object {
        const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
    }
}
