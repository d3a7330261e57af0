/*
 * Looks up users alarm settings by name in preference storage and returns whatever the repository
 * yields, possibly null.
 */
package ru.lorveren.moretv.api

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.data.models.data.UserAlarm

class GetUserAlarmDataUseCase(private val prefs: PreferencesStorageRepository) {

    suspend operator fun invoke(settingsName: String): UserAlarm? = prefs.getUsersAlarmsSettings(settingsName)
}
