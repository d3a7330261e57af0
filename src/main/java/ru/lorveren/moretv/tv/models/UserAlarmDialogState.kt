package ru.lorveren.moretv.tv.models

import ru.lorveren.moretv.data.models.data.UserAlarm

/**
 * Built with no arguments, the state holds UserAlarm.Empty.
 */
data class UserAlarmDialogState(
    val data: UserAlarm = UserAlarm.Empty
)
