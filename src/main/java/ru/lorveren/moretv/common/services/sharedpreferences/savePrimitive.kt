package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Помещает в хранилище значение. Используется для записи примитивных типов.
 * Для записи какого-либо значения надо передать соответствующий ключ в функцию savePrimitive вместе с
 * записываемым значением
 */
fun <T> MutablePreferences.savePrimitive(
    //Ключ для записи значения в хранилище
    key: Preferences.Key<T>,
    //Сохраняемое значение
    value: T,
) {
    set(key, value)
}
