/*
 * Loads the Wink cancel-subscription setting once, when the view model is created, and publishes
 * the derived screen info through a StateFlow that starts as null. If the setting exists, a show
 * event is posted, and the screen info built from the setting is emitted. If it is missing, the
 * screen closes itself after one second. Both user actions post their analytics event and then
 * leave through the host bone; activation works only after screen info has been emitted.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.wink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ClickActivateWinkEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ClickCloseWinkEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ShowWinkEvent
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.WinkSubscriptionInfoScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetWinkInfoCancelSubscriptionSettingUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetWinkSubscriptionScreenInfoUseCase

class WinkSubscriptionInfoViewModel(
    private val hostBone: WinkSubscriptionInfoBone,
    private val analyticService: AnalyticService,
    private val router: BoneRouter,
    getWinkInfoCancelSubscriptionSettingUseCase: GetWinkInfoCancelSubscriptionSettingUseCase,
    getWinkSubscriptionScreenInfoUseCase: GetWinkSubscriptionScreenInfoUseCase
): ViewModel() {
    /**
     * Stays null until the init coroutine emits, so any reader must treat null as "not loaded
     * yet".
     */
    private val _screenInfoState = MutableStateFlow<WinkSubscriptionInfoScreenInfo?>(value = null)
    val screenInfoState: StateFlow<WinkSubscriptionInfoScreenInfo?> = _screenInfoState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Emit returns Unit, so the elvis fallback runs only when the setting itself is null;
            // inside the block, `this` is that non-null setting.
            getWinkInfoCancelSubscriptionSettingUseCase()?.run {
                analyticService.post(ShowWinkEvent())

                val screenInfo = getWinkSubscriptionScreenInfoUseCase(this)

                _screenInfoState.emit(value = screenInfo)
            } ?: run {
                // No setting available: leave the screen after a short pause
                delay(timeMillis = 1_000L)
                // goBack runs on the main dispatcher because the surrounding coroutine runs on IO.
                withContext(Dispatchers.Main) { hostBone.goBack() }
            }
        }
    }

    fun closeAction() {
        analyticService.post(ClickCloseWinkEvent())
        hostBone.goBack()
    }

    // Активировать
    fun moveToWink() {
        // Taps before loading finishes, or after the fallback branch ran, find null and do
        // nothing.
        _screenInfoState.value?.run {
            analyticService.post(ClickActivateWinkEvent())
            // Opens the loaded link first, then pops this screen.
            router.navigateTo(hostBone, Screen.OpenWink(linkUrl))
            hostBone.goBack()
        }
    }
}
