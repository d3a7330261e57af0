/*
 * Casts a SomeWidgetItem to the reified item type W and returns it when it is a W, or null when it
 * is not.
 */
package ru.lorveren.moretv.common.utils

import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.SomeWidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem

inline fun <T, reified W : WidgetItem<T>> SomeWidgetItem.asItemOf(aw: AbstractWidget<T>): WidgetItem<T>? {
    return if (this is W) this
    else null
}
