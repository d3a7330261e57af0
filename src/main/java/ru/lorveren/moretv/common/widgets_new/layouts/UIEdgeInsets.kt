/*
 * Four-sided insets that default to zero, with a shared all-zero ZERO instance.
 */
package ru.lorveren.moretv.common.widgets_new.layouts

open class UIEdgeInsets(open val top: Double = 0.0, open val left: Double = 0.0, open val bottom: Double = 0.0, open val right: Double = 0.0) {
    companion object {
        val ZERO = UIEdgeInsets()
    }
}
