package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Изменение состояния автозапуска продолжить просмотр при горизонтальной ориентации экрана
 */
fun MutablePreferences.setAutorunContinueWatchingOnRotationEnabled(enable: Boolean) {
    set(PreferenceScheme.FIELD_AUTORUN_CONTINUE_WATCHING_ON_ROTATION, enable)
}
