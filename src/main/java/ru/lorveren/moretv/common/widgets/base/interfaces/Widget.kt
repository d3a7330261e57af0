/*
 * Combines data and view sourcing with child widgets, items, state transfer to another widget and
 * an optional change delegate.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

interface Widget<T> : WidgetDataSource<T>, WidgetViewSource<T> {
    fun widgets(): List<Widget<*>>

    fun items(): List<WidgetItem<*>>

    /**
     * By default the delegate always reads null and assignments are discarded.
     */
    var delegate: Delegate?
        get() = null
        set(value) {}

    fun transferState(other: Widget<*>): Boolean

    val context: Any?

    override val hashValue: Int?

    interface Delegate {
        fun widgetStateChanged()

        fun notifyItemChange() {}
    }
}
