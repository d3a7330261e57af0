/*
 * Returns true while the stored shown count is below the limit. With a limit of 3, counts 0 to 2
 * allow the reminder and 3 or more stop it.
 */
package ru.lorveren.moretv.notifications.domain.use_case

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class ShouldShowNotificationPermissionReminder(private val prefs: PreferencesStorageRepository) {

    suspend operator fun invoke(): Boolean {
        return prefs.getNotificationsPermissionShownCount() < MAX_NOTIFICATION_PERMISSION_REMINDER_SHOWN_COUNT
    }
}
