package ru.lorveren.moretv.common.widgets_new.layouts

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property that calls [onChange] with the old and the new value after every assignment, the same
 * value included, so the callback may read the property and see the new value.
 */
class OnChangeDelegate<T>(
    private var value: T,
    private val onChange: (T, T) -> Unit
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        this.value = value
        onChange(oldValue, value)
    }
}
