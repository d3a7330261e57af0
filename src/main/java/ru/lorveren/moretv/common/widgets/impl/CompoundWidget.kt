/*
 * Bundles several widgets into one empty widget that only hands back its sub-widgets, derives its
 * hash from theirs, and takes over neither state nor data from another widget.
 */
package ru.lorveren.moretv.common.widgets.impl

import ru.lorveren.moretv.common.widgets.base.interfaces.EmptyWidget
import ru.lorveren.moretv.common.widgets.base.interfaces.Widget
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

class CompoundWidget(private val subWidgets: List<Widget<*>>) : EmptyWidget {
    /**
     * The hash changes when any sub-widget hash or the sub-widget order changes; a null sub-hash
     * shows as "null" in the string.
     */
    override val hashValue: Int?
        get() = "compound->${subWidgets.map { it.hashValue }}".hashCode()

    override fun widgets(): List<Widget<*>> {
        return subWidgets
    }

    override fun transferState(other: Widget<*>): Boolean {
        return false
    }

    override fun transferData(other: WidgetDataSource<*>): Boolean {
        return false
    }
}
