package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Применяет к хранилищу переданное действие записи.
 */
fun MutablePreferences.saveValue(
    //Колбек функция где происходит запись в Preferences
    updateAction: (MutablePreferences) -> Unit
) {
    // The action writes into this same instance, inside the caller's edit.
    updateAction.invoke(this)
}
