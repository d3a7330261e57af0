/*
 * Read-write delegate that calls block again on every get and set, so the target property may
 * change between accesses.
 */
package ru.lorveren.moretv.common.types

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class Var<T>(val block: () -> KMutableProperty0<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return block().get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        block().set(value)
    }
}
