/*
 * Drives a user alarm dialog: on creation it fetches alarm data for the key "usersAlarmAndroid"
 * and either stores it in the view state or closes the dialog. View events come in through
 * obtainEvent. Both the close path and the open-link path post an analytics event and call the
 * set-show use case with false. Each then emits a one-shot signal on a shared flow for the UI.
 */
package ru.lorveren.moretv.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics.AlarmOpenUrlButtonClickEvent
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.api.GetUserAlarmDataUseCase
import ru.lorveren.moretv.api.SetShowUsersAlarmUseCase
import ru.lorveren.moretv.core_ui_common.BaseViewModel
import ru.lorveren.moretv.data.models.analytics.AlarmCloseClickEvent
import ru.lorveren.moretv.models.UserAlarmDialogEvent
import ru.lorveren.moretv.models.UserAlarmDialogState

class UserAlarmViewModel(
    private val getUserAlarmDataUseCase: GetUserAlarmDataUseCase,
    private val setShowUsersAlarmUseCase: SetShowUsersAlarmUseCase,
    private val analyticService: AnalyticService,
) :
    BaseViewModel<UserAlarmDialogState, Nothing, UserAlarmDialogEvent>(UserAlarmDialogState()) {

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the value, and a URL
     * emitted while nothing collects is lost.
     */
    private val _openLink = MutableSharedFlow<String>()
    val openLink: SharedFlow<String> = _openLink.asSharedFlow()

    private val _onDismiss = MutableSharedFlow<Unit>()
    val onDismiss: SharedFlow<Unit> = _onDismiss.asSharedFlow()

    init {
        loadingData()
    }

    override fun obtainEvent(viewEvent: UserAlarmDialogEvent) {
        when (viewEvent) {
            UserAlarmDialogEvent.OnCloseClick -> dismissDialog()

            is UserAlarmDialogEvent.OnOpenLinkClick -> openLink(viewEvent.url)

            else -> {}
        }
    }

    private fun openLink(url: String) {
        // Emits only after the analytics and use-case calls return, so the UI reacts last.
        launchViewModelScope {
            analyticService.post(AlarmOpenUrlButtonClickEvent())
            setShowUsersAlarmUseCase.invoke(false)
            _openLink.emit(url)
        }
    }

    /**
     * A null result closes the dialog through the same path as a user close, including its
     * close-click analytics event.
     */
    private fun loadingData(): Job = viewModelScope.launch {
        val data = getUserAlarmDataUseCase("usersAlarmAndroid")
        if (data != null) {
            viewState = viewState.copy(data)
        } else {
            dismissDialog()
        }
    }

    private fun dismissDialog() {
        launchViewModelScope {
            analyticService.post(AlarmCloseClickEvent())
            setShowUsersAlarmUseCase.invoke(false)
            _onDismiss.emit(Unit)
        }
    }
}
