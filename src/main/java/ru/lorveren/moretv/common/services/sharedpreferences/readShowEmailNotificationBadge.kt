package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.Preferences

/**
 * Значение поля следующего уведомления о верификации емейла
 */
fun Preferences.readShowEmailNotificationBadge(): Long? =
    this[PreferenceScheme.FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION]
