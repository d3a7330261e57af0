/*
 * Holds the reminder limit used by the show check and the disable use case.
 */
@file:JvmName("ShouldShowNotificationPermissionReminderKt")

package ru.lorveren.moretv.notifications.domain.use_case

const val MAX_NOTIFICATION_PERMISSION_REMINDER_SHOWN_COUNT = 3
