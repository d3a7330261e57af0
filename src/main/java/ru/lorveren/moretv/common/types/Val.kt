/*
 * Read-only delegate that re-resolves the property reference on every read and returns its value.
 */
package ru.lorveren.moretv.common.types

import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0

class Val<T>(val block: () -> KProperty0<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return block().get()
    }
}
