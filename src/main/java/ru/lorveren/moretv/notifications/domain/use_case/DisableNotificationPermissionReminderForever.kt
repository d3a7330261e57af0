/*
 * Turns the permission reminder off for good by setting the stored shown count straight to the
 * limit that ShouldShowNotificationPermissionReminder compares against.
 */
package ru.lorveren.moretv.notifications.domain.use_case

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class DisableNotificationPermissionReminderForever(private val prefs: PreferencesStorageRepository) {

    suspend operator fun invoke() {
        prefs.setNotificationsPermissionShownCount(MAX_NOTIFICATION_PERMISSION_REMINDER_SHOWN_COUNT)
    }
}
