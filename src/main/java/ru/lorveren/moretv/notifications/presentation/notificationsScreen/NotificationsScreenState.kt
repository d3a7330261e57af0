package ru.lorveren.moretv.notifications.presentation.notificationsScreen

/**
 * Each request flag triggers its action only on a change to true.
 */
data class NotificationsScreenState(
    val isNotificationsActive: Boolean = false,
    val isWaitingForPermissionChanges: Boolean = false,
    val isPermissionBlocked: Boolean = false,
) {
    // A click asks for the permission, or opens the settings once the system has blocked it.
    val shouldRequestNotificationPermission: Boolean get() = isWaitingForPermissionChanges && !isPermissionBlocked
    val shouldOpenSettings: Boolean get() = isWaitingForPermissionChanges && isPermissionBlocked
}
