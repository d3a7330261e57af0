/*
 * Turns user events and explicit requests into one-shot signals on two channels, each exposed as a
 * flow. onEvent sends a Unit on backPressedChannel for ClickedOnBackButton and NavigateBack on
 * navigationEvents for ProcessBack. sendNavigationEvent forwards any event unchanged.
 */
package ru.lorveren.moretv.register_login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.authService.AuthService

class RegisterFlowViewModel(
    private val authService: AuthService,
    val analyticService: AnalyticService
) : ViewModel() {

    var email: String? = null

    /**
     * A default Channel has no buffer, so each send suspends until a collector receives. A pending
     * event is lost if viewModelScope is cancelled first.
     */
    private val navigationEventChannel =
        Channel<RegisterFlowNavigateEvent>()
    /**
     * With receiveAsFlow, each event reaches only one collector.
     */
    val navigationEvents: Flow<RegisterFlowNavigateEvent> =
        navigationEventChannel.receiveAsFlow()

    private val _backPressedChannel = Channel<Unit>()
    val backPressedChannel: Flow<Unit> = _backPressedChannel.receiveAsFlow()


    /**
     * Back is handled in two steps: the click is only announced, and NavigateBack follows only
     * when ProcessBack arrives.
     */
    fun onEvent(event: RegisterFlowUserEvent) {

        if (event is RegisterFlowUserEvent.ClickedOnBackButton) {
            viewModelScope.launch {
                _backPressedChannel.send(Unit)
            }
        } else if (event is RegisterFlowUserEvent.ProcessBack) viewModelScope.launch {
            navigationEventChannel.send(RegisterFlowNavigateEvent.NavigateBack)
        }
        }

    fun sendNavigationEvent(event: RegisterFlowNavigateEvent) {
        // Launching lets callers that cannot suspend send events.
        viewModelScope.launch {
            navigationEventChannel.send(event)
        }
    }

}
