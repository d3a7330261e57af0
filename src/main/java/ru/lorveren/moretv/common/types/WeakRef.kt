package ru.lorveren.moretv.common.types

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Класс для создания ссылки на любой объект по принципу [WeakReference]
 * (чтобы при обнулении других ссылок на объект и срабатывании GC, текущая ссылка не удерживала его в памяти)
 */
class WeakRef<T>(obj: T?) : ReadWriteProperty<Any?, T?> {
    /**
     * Stays null for a null object, so getValue returns null without creating a reference.
     */
    private var wref: WeakReference<T>? =
        if (obj != null) WeakReference<T>(obj) else null

    /**
     * Returns null once the referent has been collected.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = wref?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Assigning null drops the reference entirely.
        wref = if (value != null) WeakReference(value) else null
    }
}
