/*
 * Backs the first-time screen: on creation it loads footer settings from preferences on the IO
 * dispatcher into a state flow the fragment observes, and posts a footer-show analytics event only
 * when those settings are active. Each button handler sends a navigation event through the shared
 * RegisterFlowViewModel, then posts its click analytics event.
 */
package ru.lorveren.moretv.register_login.ui.firstTime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.models.WinkFooterSettings
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.register_login.analytics.AlreadyHaveAccountClickEvent
import ru.lorveren.moretv.register_login.analytics.RegisterClickEvent
import ru.lorveren.moretv.register_login.analytics.WinkFooterShowEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowNavigateEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel

class FirstTimeViewModel (
    private val flowViewModel: RegisterFlowViewModel,
    private val analyticService: AnalyticService,
    private val preferencesStorageRepository: PreferencesStorageRepository
) : ViewModel() {

    /**
     * Null means not loaded yet, and it stays null if the repository returns null.
     */
    private val _winkFooterState = MutableStateFlow<WinkFooterSettings?>(null)
    val winkFooterState: StateFlow<WinkFooterSettings?> = _winkFooterState.asStateFlow()

    init {
        // Runs once per ViewModel instance, so a fragment recreated against the same instance
        // neither reloads settings nor posts the show event again.
        viewModelScope.launch(Dispatchers.IO) {
            val winkFooterSettings = preferencesStorageRepository.getWinkFooterSettings()
            _winkFooterState.value = winkFooterSettings
            // Comparing with true covers null settings: null?.active is null, not true, so no show
            // event is posted.
            if (winkFooterSettings?.active == true) {
                analyticService.post(
                    event = WinkFooterShowEvent(
                        WinkFooterShowEvent.Companion.WinkFooterShowEventScreen.SIGNUP
                    )
                )
            }
        }
    }

    fun onRegisterButtonClicked() {
        flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.RegisterScreen)
        analyticService.post(
            event = RegisterClickEvent()
        )
    }

    fun onLoginButtonClicked() {
        flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.ChooseLoginMethodScreen)
        analyticService.post(
            event = AlreadyHaveAccountClickEvent()
        )
    }
}
