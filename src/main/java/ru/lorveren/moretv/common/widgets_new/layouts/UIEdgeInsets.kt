package ru.lorveren.moretv.common.widgets_new.layouts

open class UIEdgeInsets(val top: Double = 0.0, val left: Double = 0.0, val bottom: Double = 0.0, val right: Double = 0.0) {
    companion object {
        /**
         * Shared instance; safe to reuse because all four fields are read-only.
         */
        val ZERO = UIEdgeInsets()
    }
}
