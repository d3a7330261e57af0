/*
 * Reads from preference storage whether the users alarm dialog should be shown, through a suspend
 * invoke.
 */
package ru.lorveren.moretv.api

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class GetIsShowUsersAlarmUseCase(private val prefs: PreferencesStorageRepository) {

    suspend operator fun invoke() = prefs.isShowUsersAlarmDialog()
}
