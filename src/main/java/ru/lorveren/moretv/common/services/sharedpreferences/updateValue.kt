package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Помещает значение в хранилище. На вход принимает значение.
 *
 * Для записи, переписи или удаления значении надо передать соответсвующий ключ в функцию updateValue
 * Для удаление значения нужно передать null
 */

fun <T> MutablePreferences.updateValue(
    //Значение, которое необходимо поместить в хранилище
    value: T?,
    //Ключ для записи значения в хранилище
    key: Preferences.Key<T>
) {
    // Preferences cannot hold null, so null means deletion. Reading that key afterwards returns
    // null.
    if (value != null) {
        //Используем стандартный метод для записи значения
        set(key, value)
    } else {
        //Если значение null, удаляем по ключу
        remove(key)
    }
}
