package ru.lorveren.moretv.notifications.presentation.notificationsScreen

/**
 * Each request flag triggers its action only on a change to true.
 */
data class NotificationsScreenState(
    val isNotificationsActive: Boolean = false,
    val shouldRequestNotificationPermission: Boolean = false,
    val shouldOpenSettings: Boolean = false,
)
