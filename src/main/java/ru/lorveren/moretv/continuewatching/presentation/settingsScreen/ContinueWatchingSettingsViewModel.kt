/*
 * Backs the continue-watching settings screen. It exposes one read-only state that mirrors each
 * list emitted by GetSettingsFlow, and it turns user actions into work. A setting click posts an
 * analytics event and then asks ChangeSettingValue to change that setting. The screen sees the new
 * value only when the settings flow emits again. A back click is passed to the host bone's goBack.
 */
package ru.lorveren.moretv.continuewatching.presentation.settingsScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.continuewatching.analytics.SettingClick
import ru.lorveren.moretv.continuewatching.domain.use_case.ChangeSettingValue
import ru.lorveren.moretv.continuewatching.domain.use_case.GetSettingsFlow

class ContinueWatchingSettingsViewModel(
    private val hostBone: Bone,
    private val analyticService: AnalyticService,
    private val changeSettingValue: ChangeSettingValue,
    private val getSettingsFlow: GetSettingsFlow,
) : ViewModel() {

    /**
     * The mutable backing state stays private. The screen reads only the read-only view below, and
     * settings is changed only by the collection in init.
     */
    private val _state = MutableStateFlow(ContinueWatchingSettingsScreenState())
    internal val state: StateFlow<ContinueWatchingSettingsScreenState> = _state.asStateFlow()

    init {
        // Collection is tied to viewModelScope, so it stops when the ViewModel is cleared; each
        // emitted list replaces settings.
        getSettingsFlow()
            .onEach { newSettingsList ->
                _state.update {
                    it.copy(settings = newSettingsList)
                }
            }
            .launchIn(viewModelScope)
    }

    internal fun onUserAction(action: ContinueWatchingSettingsUserAction) {
        when (action) {
            is ContinueWatchingSettingsUserAction.OnSettingClick -> {
                // Both calls run in order in one coroutine, so the analytics event is posted
                // before the change is requested. A failure in changeSettingValue therefore does
                // not stop the event.
                viewModelScope.launch {
                    onAnalyticsEvent(SettingClick(action.setting))
                    changeSettingValue(action.setting)
                }
            }

            ContinueWatchingSettingsUserAction.BackButtonClicked -> {
                hostBone.goBack()
            }
        }
    }

    /**
     * Each event is passed as is to analyticService. The click handler above also goes through
     * this method.
     */
    fun onAnalyticsEvent(event: AnalyticEvent) {
        analyticService.post(event)
    }
}
