/*
 * Drives the two-tab TV screen. It builds the on-air and TV-program tab controllers on its own
 * viewModelScope and exposes them in a fixed list. It also keeps the selected tab index in saved
 * state. Tab clicks and routeToTvProgramScreen calls from the bone's listeners both go through
 * onTabClickAction, which stores the index and then posts page-view analytics.
 */
package ru.lorveren.moretv.tvscreen.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.core.model.SavedStateFlow
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.tvscreen.analytics.TvProgramTabClickEvent
import ru.lorveren.moretv.tvscreen.presentation.onAir.OnAirScreenController
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.TvProgramController

class TvScreenViewModel(
    hostBone: Bone,
    boneRouter: BoneRouter,
    private val analyticService: AnalyticService,
    handle: SavedStateHandle
) : ViewModel(), TvScreenBone.Listener {

    private val onAirScreenController: TabController = OnAirScreenController(
        viewModelScope, hostBone, boneRouter, analyticService
    )

    private val tvProgramController: TabController = TvProgramController(
        viewModelScope, analyticService
    )

    /**
     * Backed by the SavedStateHandle under this key, starting at index 0, which is the on-air tab.
     */
    internal val selectedIndexState = SavedStateFlow(handle, "SELECTED_INDEX_STATE", ON_AIR_SCREEN_INDEX)

    /**
     * List position is the tab index: 0 is on-air and 1 is TV program, matching the companion
     * constants that sendPageViewEvent checks.
     */
    private val _tabControllersState = MutableStateFlow(
        listOf(onAirScreenController, tvProgramController)
    )
    internal val tabControllersState = _tabControllersState.asStateFlow()

    /**
     * The host bone must be a TvScreenBone, or this cast throws. Registering lets the bone's
     * routing calls reach routeToTvProgramScreen.
     */
    init {
        (hostBone as TvScreenBone).listeners.addDelegate(this)
    }

    fun onTabClickAction(tabIndex: Int) {
        selectedIndexState.setValue(tabIndex)
        sendPageViewEvent(tabIndex)
    }

    /**
     * For example, index 1 posts a page view with screen "tv_programm" plus a
     * TvProgramTabClickEvent. An index other than 0 or 1 posts nothing, although onTabClickAction
     * has already stored it.
     */
    private fun sendPageViewEvent(tabIndex: Int) {
        when (tabIndex) {
            ON_AIR_SCREEN_INDEX -> analyticService.post(PageViewEvent(screen = ON_AIR_SCREEN_EVENT))
            TV_PROGRAM_SCREEN_INDEX -> {
                analyticService.post(PageViewEvent(screen = TV_PROGRAM_SCREEN_EVENT))
                analyticService.post(TvProgramTabClickEvent())
            }
        }
    }

    /**
     * Acts like a click on the second tab: index 1 is saved and both TV-program events are posted.
     */
    override fun routeToTvProgramScreen() {
        onTabClickAction(TV_PROGRAM_SCREEN_INDEX)
    }

    companion object {
        const val ON_AIR_SCREEN_INDEX = 0
        const val TV_PROGRAM_SCREEN_INDEX = 1
        private const val ON_AIR_SCREEN_EVENT = "live"
        private const val TV_PROGRAM_SCREEN_EVENT = "tv_programm"
    }
}
