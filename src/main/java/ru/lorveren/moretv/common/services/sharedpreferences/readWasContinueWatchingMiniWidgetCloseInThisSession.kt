package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.Preferences

/**
 * Был ли закрыт мини-виджет "Продолжить просмотр" в этой сессии.
 */
fun Preferences.readWasContinueWatchingMiniWidgetCloseInThisSession() =
    this[PreferenceScheme.FIELD_WAS_MINI_WIDGET_CONTINUE_WATCHING_CLOSED_IN_THIS_SESSION] ?: false
