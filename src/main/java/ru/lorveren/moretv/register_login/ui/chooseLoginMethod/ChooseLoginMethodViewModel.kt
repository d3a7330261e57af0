/*
 * Turns the two login-method clicks into navigation events on the shared RegisterFlowViewModel,
 * sending each one before its analytics event. At creation it reads the footer settings once from
 * preferences on the IO dispatcher and publishes them through winkFooterState. It posts the
 * footer-shown analytics event only when those settings are active.
 */
package ru.lorveren.moretv.register_login.ui.chooseLoginMethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.models.WinkFooterSettings
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.register_login.analytics.LoginWithCodeClickEvent
import ru.lorveren.moretv.register_login.analytics.LoginWithEmailClickEvent
import ru.lorveren.moretv.register_login.analytics.WinkFooterShowEvent
import ru.lorveren.moretv.register_login.analytics.WinkFooterShowEvent.Companion.WinkFooterShowEventScreen
import ru.lorveren.moretv.register_login.ui.RegisterFlowNavigateEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel

class ChooseLoginMethodViewModel(
    private val flowViewModel: RegisterFlowViewModel,
    private val analyticService: AnalyticService,
    private val preferencesStorageRepository: PreferencesStorageRepository
) : ViewModel() {

    fun onLoginByEmailButtonClicked() {
        flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.LoginByEmailScreen)
        analyticService.post(LoginWithEmailClickEvent())
    }

    fun onLoginByCodeButtonClicked() {
        flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.LoginByPinCodeScreen)
        analyticService.post(LoginWithCodeClickEvent())
    }

    /**
     * The state starts as null, which means the settings are not loaded yet or the repository
     * returned null. Observers that filter out nulls see nothing until real settings arrive.
     */
    private val _winkFooterState = MutableStateFlow<WinkFooterSettings?>(null)
    val winkFooterState = _winkFooterState.asStateFlow()

    init {
        // This init block comes after _winkFooterState because Kotlin runs initializers in
        // declaration order, so the field exists before the coroutine writes to it.
        viewModelScope.launch(Dispatchers.IO) {
            preferencesStorageRepository.getWinkFooterSettings().also {
                _winkFooterState.value = it
                // The `== true` check treats null settings as inactive, so no show event is posted
                // for them.
                if (it?.active == true) {
                    analyticService.post(WinkFooterShowEvent(WinkFooterShowEventScreen.SIGNIN))
                }
            }
        }
    }
}
