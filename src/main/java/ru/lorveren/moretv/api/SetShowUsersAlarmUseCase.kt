/*
 * Stores in preferences whether the users alarm dialog should be shown, through a suspend invoke.
 */
package ru.lorveren.moretv.api

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class SetShowUsersAlarmUseCase(private val prefs: PreferencesStorageRepository) {

    suspend operator fun invoke(isShow: Boolean) {
        prefs.showUsersAlarm(isShow)
    }
}
