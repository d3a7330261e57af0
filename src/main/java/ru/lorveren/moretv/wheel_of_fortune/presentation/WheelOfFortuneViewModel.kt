/*
 * Holds the screen's state and actions. On creation it posts a show event and loads the screen
 * texts on the IO dispatcher, exposing them as a flow that skips the initial null. Clicks post try
 * or close events, and close pops the host bone. routeToSuccessScreen is called by the fragment
 * when the animation ends and navigates from the host bone to an offer or prolongation modifier
 * screen.
 */
package ru.lorveren.moretv.wheel_of_fortune.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.wheel_of_fortune.analytics.CloseWheelOfFortuneEvent
import ru.lorveren.moretv.wheel_of_fortune.analytics.ShowWheelOfFortuneEvent
import ru.lorveren.moretv.wheel_of_fortune.analytics.TryWheelOfFortuneEvent
import ru.lorveren.moretv.wheel_of_fortune.data.ScreenInfo
import ru.lorveren.moretv.wheel_of_fortune.domain.PrepareScreenInfoUseCase

class WheelOfFortuneViewModel(
    private val hostBone: WheelOfFortuneBone,
    private val prepareScreenInfoUseCase: PrepareScreenInfoUseCase,
    private val analyticService: AnalyticService,
    private val router: BoneRouter,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read lazily from the saved state handle on first access; null when the key is absent.
     */
    private val prolongationId: Int? by lazy {
        savedStateHandle[WheelOfFortuneArguments.ARG_PROLONGATION_ID]
    }

    private val offerId: Int? by lazy {
        savedStateHandle[WheelOfFortuneArguments.ARG_OFFER_ID]
    }

    private val _screenInfoState = MutableStateFlow<ScreenInfo?>(null)
    /**
     * filterNotNull hides the initial null, and the state flow replays its latest value, so a new
     * collector gets the loaded info at once.
     */
    val screenInfoState: Flow<ScreenInfo> = _screenInfoState
        .asStateFlow()
        .filterNotNull()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            analyticService.post(ShowWheelOfFortuneEvent())
            _screenInfoState.emit(prepareScreenInfoUseCase())
        }
    }

    fun onClickButton() {
        viewModelScope.launch { analyticService.post(TryWheelOfFortuneEvent()) }
    }

    fun routeToSuccessScreen() {
        // If both ids are set, both navigations run, offer first; if neither is set, nothing
        // happens.
        offerId?.let {
            router.navigateTo(
                hostBone = hostBone,
                screen = Screen.ShowOfferModifier(
                    modifierId = it,
                    showCancelSubscription = true,
                    closeParent = true
                )
            )
        }
        prolongationId?.let {
            router.navigateTo(
                hostBone = hostBone,
                screen = Screen.ShowProlongationModifier(
                    modifierId = it,
                    showCancelSubscription = true,
                    closeParent = true
                )
            )
        }
    }

    fun onClickClose() {
        // Posted directly on the caller's thread, unlike the other events, which go through
        // viewModelScope.
        analyticService.post(CloseWheelOfFortuneEvent())
        hostBone.goBack()
    }
}
