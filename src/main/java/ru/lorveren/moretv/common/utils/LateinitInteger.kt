/*
 * A property delegate for an Int that must be set before it is read, because lateinit does not
 * accept primitive types. A private sentinel marks the unset state, and reading before any set
 * throws UninitializedPropertyAccessException naming the property.
 */
package ru.lorveren.moretv.common.utils

import kotlin.reflect.KProperty

class LateinitInteger {
    /**
     * The sentinel is distinct from every Int, so any Int, including 0, counts as set.
     */
    private object UNINITIALIZED
    private var value: Any = UNINITIALIZED

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, prop: KProperty<*>): Int {
        if (value == UNINITIALIZED) {
            throw UninitializedPropertyAccessException("Lateinit property ${prop.name} has not been initialized")
        } else {
            return value as Int
        }
    }

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: Int) {
        this.value = value
    }
}
