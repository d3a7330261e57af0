/*
 * Closed set of screen events that NotificationsViewModel.onUserAction handles in an exhaustive
 * when. Only PermissionChanged carries data, the granted result.
 */
package ru.lorveren.moretv.notifications.presentation.notificationsScreen

sealed class UserAction {
    object BackButtonClicked : UserAction()
    object EnableNotificationsClicked : UserAction()

    data class PermissionChanged(val isGranted: Boolean) : UserAction()
    object PermissionRequested : UserAction()
    object SettingsOpened : UserAction()
}
