/*
 * Mutable closed range of doubles where both ends count. For example, 1.0..3.0 contains 3.0 and
 * has length 2.0.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

data class MutableDoubleRange(var first: Double, var last: Double) {
    operator fun contains(value: Double): Boolean {
        return first <= value && value <= last
    }

    fun intervalLength(): Double = last - first

    override fun toString(): String = "$first..$last"

}
