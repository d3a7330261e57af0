/*
 * Caches an initializer's result until reset() clears it, so the next read recomputes it; it also
 * works as a read-only property delegate.
 */
package ru.lorveren.moretv.common.types

import kotlin.reflect.KProperty

class ResettableLazy<ValueType>(private val initializer: () -> ValueType) {

    /**
     * The private sentinel marks the unset state, so a null result stays cached.
     */
    @Volatile
    private var _value: Any? = NonInit

    fun getValue(): ValueType {
        val value = _value
        if (value !== NonInit) {
            return value as ValueType
        }
        synchronized(this) {
            // Rechecked under the lock so threads that raced past the first check run the
            // initializer once.
            if (_value === NonInit) {
                _value = initializer()
            }
            return _value as ValueType
        }
    }

    fun reset() {
        synchronized(this) {
            _value = NonInit
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): ValueType =
            getValue()

    private object NonInit
}
