package ru.lorveren.moretv.tv.presentation

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.api.GetUserAlarmDataUseCase
import ru.lorveren.moretv.api.SetShowUsersAlarmUseCase
import ru.lorveren.moretv.core_ui_common.BaseViewModel
import ru.lorveren.moretv.data.models.analytics.AlarmCloseClickEvent
import ru.lorveren.moretv.data.models.data.UserAlarm
import ru.lorveren.moretv.tv.models.UserAlarmDialogAction
import ru.lorveren.moretv.tv.models.UserAlarmDialogEvent
import ru.lorveren.moretv.tv.models.UserAlarmDialogState

class UserAlarmViewModel(
    private val getUserAlarmDataUseCase: GetUserAlarmDataUseCase,
    private val setShowUsersAlarmUseCase: SetShowUsersAlarmUseCase,
    private val analyticService: AnalyticService,
) : BaseViewModel<UserAlarmDialogState, UserAlarmDialogAction, UserAlarmDialogEvent>(
    UserAlarmDialogState(data = UserAlarm.Empty),
) {
    /**
     * No replay or buffer: an emit with no active collector is dropped, and with collectors it
     * suspends until each one has received it.
     */
    private val _onDismiss = MutableSharedFlow<Unit>()
    val onDismiss: SharedFlow<Unit> = _onDismiss.asSharedFlow()

    init {
        loadingData()
    }

    // Shows the stored alarm, or closes the dialog when there is none
    private fun loadingData() = viewModelScope.launch {
        getUserAlarmDataUseCase.invoke("usersAlarm")?.let {
            viewState = viewState.copy(data = it)
        } ?: run {
            launchViewModelScope { setShowUsersAlarmUseCase.invoke(false) }
            viewAction = UserAlarmDialogAction.OnCloseDialog
        }
    }

    override fun obtainEvent(viewEvent: UserAlarmDialogEvent) {
        when (viewEvent) {
            UserAlarmDialogEvent.DismissDialog -> dismissDialog()
        }
    }

    /**
     * Only the close action is set at once; the analytics post and the false flag run in a
     * coroutine that is not awaited. loadingData closes the dialog on its own when no alarm is
     * stored, without posting the close event.
     */
    private fun dismissDialog() {
        launchViewModelScope {
            analyticService.post(AlarmCloseClickEvent())
            setShowUsersAlarmUseCase.invoke(false)
        }
        viewAction = UserAlarmDialogAction.OnCloseDialog
    }

    fun dismiss() = launchViewModelScope {
        _onDismiss.emit(Unit)
    }
}
