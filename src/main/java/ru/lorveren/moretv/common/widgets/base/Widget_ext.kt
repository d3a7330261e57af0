/*
 * Flattens a list of widgets into their child widgets or items, and builds a lookup from view type
 * to a view factory for creating views.
 */
package ru.lorveren.moretv.common.widgets.base

import android.content.Context
import android.view.View
import ru.lorveren.moretv.common.widgets.base.interfaces.Widget
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetItem

/**
 * Concatenates each widget's widgets() in list order; an empty list gives an empty result.
 */
fun List<Widget<*>>.expand() : List<Widget<*>> {
    val expanded = ArrayList<Widget<*>>()
    for (widget in this) {
        expanded.addAll(widget.widgets())
    }
    return expanded
}



/**
 * Same flattening as expand, but over items().
 */
fun List<Widget<*>>.items() : List<WidgetItem<*>> {
    val expanded = ArrayList<WidgetItem<*>>()
    for (widget in this) {
        expanded.addAll(widget.items())
    }
    return expanded
}


/**
 * toMap keeps the last widget for a repeated viewType. Each lambda captures its widget, and the
 * cast throws ClassCastException if makeView returns something that is not a View.
 */
fun List<Widget<*>>.viewTypesCache(): Map<Int, ((Context) -> View)> {
  return map { it.viewType() to { c:Context -> it.makeView(c) as View } }.toMap()
}
