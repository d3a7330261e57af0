package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Установка счетчика "Количество закрытий мини-виджета "Продолжить просмотр"".
 */
fun MutablePreferences.setContinueWatchingMiniWidgetCloseCount(closeCount: Int) {
    set(PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING_CLOSE_COUNT, closeCount)
}
