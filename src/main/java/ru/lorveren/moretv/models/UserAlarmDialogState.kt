package ru.lorveren.moretv.models

import ru.lorveren.moretv.data.models.data.UserAlarm

/**
 * Defaults to UserAlarm.Empty, so the state can be created without an alarm.
 */
data class UserAlarmDialogState(
    val data: UserAlarm = UserAlarm.Empty
)
