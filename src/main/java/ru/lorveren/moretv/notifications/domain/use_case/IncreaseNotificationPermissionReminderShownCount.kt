/*
 * Adds one to the stored reminder shown count. For example, 2 becomes 3, and from then on
 * ShouldShowNotificationPermissionReminder returns false.
 */
package ru.lorveren.moretv.notifications.domain.use_case

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class IncreaseNotificationPermissionReminderShownCount(private val prefs: PreferencesStorageRepository) {

    suspend operator fun invoke() {
        val shownCount = prefs.getNotificationsPermissionShownCount()
        prefs.setNotificationsPermissionShownCount(shownCount + 1)
    }
}
