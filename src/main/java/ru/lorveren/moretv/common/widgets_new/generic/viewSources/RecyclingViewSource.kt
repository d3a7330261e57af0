/*
 * Base for view sources that hold an optional ViewsRecycler and pass any nested components on to
 * ViewSource, adding no behaviour of its own.
 */
package ru.lorveren.moretv.common.widgets_new.generic.viewSources

import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetComponent

abstract class RecyclingViewSource<ContentType>(
    val recycler: ViewsRecycler?,
    nested: List<WidgetComponent> = emptyList()
) : ViewSource<ContentType>(nested) {}
