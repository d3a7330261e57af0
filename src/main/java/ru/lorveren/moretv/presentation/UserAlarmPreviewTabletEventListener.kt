package ru.lorveren.moretv.presentation

import ru.lorveren.moretv.models.UserAlarmDialogEvent

/**
 * Функция для слушания событий - нужна, чтобы работала превью
 */
internal fun UserAlarmPreviewTabletEventListener(it: UserAlarmDialogEvent) =
    Unit
