package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Удаляет значение. На вход принимает ключ.
 *
 * Для удаления какого-либо значения надо передать соответсвующий ключ в функцию releaseValue
 */
fun <T> MutablePreferences.releaseValue(
    //Ключ для удаления элемента
    preferenceKey: Preferences.Key<T>
) {
    // Removing a key that is absent changes nothing. Reading that key afterwards returns null.
    remove(preferenceKey)
}
