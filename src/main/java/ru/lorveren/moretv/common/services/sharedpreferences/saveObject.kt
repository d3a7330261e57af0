package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Помещает объект в хранилище. Json сериализуем gson-ом.
 *
 * Для записи какого-либо значения надо передать соответсвующий ключ в функцию saveObject вместе с
 * записываемым значением
 */
fun MutablePreferences.saveObject(
    //Сам сериализуемый объект
    value: Any?,
    //Ключ для записи в хранилище
    key: Preferences.Key<String>,
    //Признак записи значения по умолчанию
    isDefault: Boolean,
    pref: PreferencesStorageRepository
) {
    // Null deletes the key instead of storing the JSON text for null.
    if (value == null) {
        remove(key)
    } else {
        // Strings are stored as they are, not wrapped in JSON quotes. Other objects go through
        // gson.
        val valueJson =
            value as? String ?: pref.gson.toJson(value)

        if (isDefault && !contains(key)) {
            set(key, valueJson)
        } else if (!isDefault) {
            set(key, valueJson)
        }
    }
}
