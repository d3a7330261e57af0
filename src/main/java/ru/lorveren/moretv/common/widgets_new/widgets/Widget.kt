/*
 * Contract a widget exposes: an identity, an optional name, its current items, change listeners
 * and a reset operation.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

import ru.lorveren.moretv.core_base.MulticastDelegate

interface Widget {

    val uuid: Int
    val name: String?

    val items: List<SomeWidgetItem>
    val listeners: MulticastDelegate<Listener>
    fun reset()

    interface Listener {
        fun widgetStateChanged(widget: Widget)
    }
}
