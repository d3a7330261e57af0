/*
 * Keeps the notifications screen state and turns user actions into state changes, analytics events
 * and navigation. On construction it subscribes to the permission flow for the ViewModel's
 * lifetime and copies each emitted value into isNotificationsActive. onUserAction is the single
 * entry point for the screen. It routes back clicks to the host bone, sets or clears the
 * isWaitingForPermissionChanges and isPermissionBlocked flags, and, when a permission result is
 * granted, refetches the permission state and disables the reminder.
 */
package ru.lorveren.moretv.notifications.presentation.notificationsScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.notifications.analytics.EnableNotificationsClickEvent
import ru.lorveren.moretv.notifications.analytics.NotificationsBlockedEvent
import ru.lorveren.moretv.notifications.analytics.NotificationsEnabledSuccessfullEvent
import ru.lorveren.moretv.notifications.domain.use_case.DisableNotificationPermissionReminderForever
import ru.lorveren.moretv.notifications.domain.use_case.FetchPermissionState
import ru.lorveren.moretv.notifications.domain.use_case.GetPermissionStateFlow

class NotificationsViewModel(
    private val hostBone: Bone,
    private val analyticService: AnalyticService,
    private val getPermissionStateFlow: GetPermissionStateFlow,
    private val fetchPermissionState: FetchPermissionState,
    private val disableNotificationPermissionReminderForever: DisableNotificationPermissionReminderForever
) : ViewModel() {
    /**
     * Only this class writes the mutable state; the screen observes it through the read-only
     * screenState.
     */
    private val _screenState = MutableStateFlow(NotificationsScreenState())
    val screenState: StateFlow<NotificationsScreenState> = _screenState.asStateFlow()

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared. Each
        // emission replaces only isNotificationsActive and leaves the other flags untouched.
        getPermissionStateFlow()
            .onEach { isGranted ->
                _screenState.update {
                    it.copy(isNotificationsActive = isGranted)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Public so that the screen can post its own events. onUserAction also routes its events
     * through here.
     */
    fun onAnalyticsEvent(event: AnalyticEvent) {
        analyticService.post(event)
    }

    internal fun onUserAction(action: UserAction) {
        when (action) {
            // Navigation only; the screen state is not changed.
            UserAction.BackButtonClicked -> hostBone.goBack()
            UserAction.EnableNotificationsClicked -> {
                onAnalyticsEvent(EnableNotificationsClickEvent())
                // Marks that a permission result is expected. PermissionRequested or SettingsOpened
                // clears this flag again.
                _screenState.update {
                    it.copy(isWaitingForPermissionChanges = true)
                }
            }

            is UserAction.PermissionChanged -> when {
                // On a grant, isWaitingForPermissionChanges and isPermissionBlocked are left as
                // they are. The new active value comes in through the permission flow collected in
                // init.
                action.isGranted -> {
                    onAnalyticsEvent(NotificationsEnabledSuccessfullEvent())
                    fetchPermissionState()
                    viewModelScope.launch {
                        // Launched in viewModelScope, so it is cancelled if the ViewModel is
                        // cleared before it finishes.
                        disableNotificationPermissionReminderForever()
                    }
                }

                else -> {
                    // A denial sets isPermissionBlocked, and only SettingsOpened resets it.
                    onAnalyticsEvent(NotificationsBlockedEvent())
                    _screenState.update {
                        it.copy(isPermissionBlocked = true)
                    }
                }
            }

            UserAction.PermissionRequested -> {
                // Clears only the waiting flag. A blocked state set earlier stays in place.
                _screenState.update {
                    it.copy(isWaitingForPermissionChanges = false)
                }
            }

            UserAction.SettingsOpened -> {
                _screenState.update {
                    // Resets both flags in a single update, so observers never see one cleared
                    // without the other.
                    it.copy(isPermissionBlocked = false, isWaitingForPermissionChanges = false)
                }
            }
        }
    }

}
