package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Установка настройки "Отображать мини-виджет "Продолжить просмотр""
 */
fun MutablePreferences.setMiniWidgetContinueWatchingEnabled(enable: Boolean) {
    set(PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING, enable)
}
