package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Установка режима ответов ошибкой
 */
fun MutablePreferences.setEnableErrorResponse(isEnable: Boolean) {
    set(PreferenceScheme.FIELD_ENABLE_ERROR_RESPONSE, isEnable)
}
