/*
 * A property delegate that keeps its value only through a WeakReference, so reads return null once
 * the object is collected. Assigning null clears the reference instead of wrapping null.
 */
package ru.lorveren.moretv.core_base

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakRef<T>(init: T? = null) : ReadWriteProperty<Any?, T?> {

    var wref: WeakReference<T>? = if (init != null) WeakReference(init) else null
        private set

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return wref?.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        wref = if (value != null) WeakReference(value) else null
    }
}
