package ru.lorveren.moretv.linkingcardtv.ui

/**
 * Состояние Footer-а.
 *
 * @property appVersion версия приложения.
 * @property userUid идентификатор пользователя.
 * @property isVisible признак видимости Footer-а.
 */
data class FooterState(
    val appVersion: String,
    val userUid: String,
    val isVisible: Boolean,
)
