package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Установка отображения AVOD-попапа
 */
fun MutablePreferences.setShowAvodPopup(isShow: Boolean) {
    set(PreferenceScheme.FIELD_SHOW_AVOD_POPUP, isShow)
}
