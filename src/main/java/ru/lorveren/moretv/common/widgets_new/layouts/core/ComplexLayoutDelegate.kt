/*
 * Extends the widget layout delegate with callbacks for a complex layout's scroll offset and for a
 * widget item gaining focus.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem

interface ComplexLayoutDelegate: WidgetLayoutDelegate {
    fun layoutDidScroll(layout: ComplexLayout, scrollOffset: Point<Double>)
    fun widgetItemGotFocus(item: WidgetItem<*>)
}
