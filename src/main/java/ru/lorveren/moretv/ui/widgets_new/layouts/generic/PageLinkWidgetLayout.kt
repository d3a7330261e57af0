/*
 * Stacks widgets vertically, sizing each item to the full container width and to a height that
 * depends on whether the first widget has data.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.core.utils.isTablet

class PageLinkWidgetLayout(
    widgets: List<Widget>
) : LinearLayout(widgets, Direction.vertical, SliderEdgeInsets()) {

    override val itemSize: Size<Double>
        get() {
            // Assumes the list is non-empty and its first element is a PageLinkWidget, or first()
            // or the cast throws; only this widget is inspected, for every item.
            val pageLink = widgets.first() as PageLinkWidget
            // A null first data element collapses the item to zero height; otherwise the height is
            // 184 on tablets and 166 on phones, recomputed on each read.
            val itemHeight = when (pageLink.dataSource.data.first()) {
                null -> 0.0
                else -> if (Kodein.global.direct.instance<Context>().isTablet()) 184.0 else 166.0
            }
            return Size(containerSize.width, itemHeight)
        }
}
