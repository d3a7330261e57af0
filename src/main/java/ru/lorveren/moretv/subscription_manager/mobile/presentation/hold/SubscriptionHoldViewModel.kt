/*
 * Drives the hold screen: on creation it logs a show event, then loads the screen info off the
 * main thread. Loaded info is published through holdScreenInfo; if none comes back, the screen
 * closes itself after two seconds. Every user action just closes the screen via the host bone.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.hold

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.subscription_manager.mobile.analytics.HoldShowEvent
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetHoldScreenInfoUseCase

class SubscriptionHoldViewModel(
    private val hostBone: SubscriptionHoldBone,
    private val analyticService: AnalyticService,
    private val getHoldScreenInfoUseCase: GetHoldScreenInfoUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read from the fragment arguments passed in as extras; falls back to "undefine" when the key
     * is missing.
     */
    private val screen by lazy {
        savedStateHandle.get<String>(SubscriptionHoldArguments.SCREEN_NAME) ?: "undefine"
    }

    /**
     * Stays null until loading succeeds.
     */
    private val _holdScreenInfoState = MutableStateFlow<HoldScreenInfo?>(null)
    val holdScreenInfo: StateFlow<HoldScreenInfo?> = _holdScreenInfoState.asStateFlow()


    init {
        viewModelScope.launch(Dispatchers.IO){
            analyticService.post(HoldShowEvent(screen))
            val updatedSubscription = getHoldScreenInfoUseCase.invoke()
            if (updatedSubscription != null){
                _holdScreenInfoState.emit(updatedSubscription)
            } else {
                // Nothing to show: close the screen after a short pause
                delay(2000)
                // Switches to the main thread for the close; not reached if the view model is
                // cleared during the pause.
                withContext(Dispatchers.Main) {
                    hostBone.closeScreen()
                }
            }
        }
    }

    /**
     * Also the back-press path.
     */
    fun moveBack() { hostBone.closeScreen() }

    fun onClickClose() {
        hostBone.closeScreen()
    }

    fun onClickOk() {
        hostBone.closeScreen()
    }
}
