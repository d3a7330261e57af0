/*
 * Adds focus() to view sources; a source that is already focusable is returned as it is.
 */
@file:JvmName("FocusableViewKt")

package ru.lorveren.moretv.common.widgets.base.sources.viewsources

import ru.lorveren.moretv.common.widgets.base.interfaces.GroupWidgetViewSource
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetViewSource

fun <T> WidgetViewSource<T>.focus(expand: Float): GroupWidgetViewSource<T> =
    if (this !is FocusableViewSource) FocusableViewSource(this, expand)
    else this as GroupWidgetViewSource<T>
