/*
 * View bound to a mutable item. By default any point maps to the item's value.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

import ru.lorveren.moretv.common.types.Point

interface WidgetView<ContentType> {

    var item: WidgetItem<ContentType>
    fun valueForPoint(point: Point<Double>): Any? {
        return value
    }
}
