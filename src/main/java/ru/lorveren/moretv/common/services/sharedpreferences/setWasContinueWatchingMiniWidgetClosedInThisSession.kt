package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Установка того, что мини-виджет "Продолжить просмотр" был закрыт в этой сессии.
 */
fun MutablePreferences.setWasContinueWatchingMiniWidgetClosedInThisSession(wasClosed: Boolean) {
    set(PreferenceScheme.FIELD_WAS_MINI_WIDGET_CONTINUE_WATCHING_CLOSED_IN_THIS_SESSION, wasClosed)
}
