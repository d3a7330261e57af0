/*
 * Lays out a single strip of selector widgets as one row with fixed insets.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.tvChannelCollectionWidget

import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.addingInsets
import ru.lorveren.moretv.common.widgets_new.layouts.inverted
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class ChannelsSelectorLayout(vararg widgets: Widget) : SimpleLayout(
    widgets.toList(),
    UIEdgeInsets(
        top = 25.0, bottom = 0.0, left = 20.0, right = 0.0
    )
) {

    /**
     * Uses the parent's width when there is a parent, otherwise its own frame width. The height is
     * 25 + 32.5 + 0 = 57.5.
     */
    override fun calculateLayoutSize(): Size<Double> =
        Size(
            width = parentLayout?.layoutFrame?.width ?: layoutFrame.width,
            height = layoutInsets.top + 32.5 + layoutInsets.bottom
        )

    /**
     * Every position gets the same rect: the layout size with the inverted insets applied,
     * anchored at the origin.
     */
    override fun rectForItem(position: Int): Rect {
        return calculateLayoutSize()
            .addingInsets(layoutInsets.inverted())
            .let {
                Rect(Point(0.0, 0.0), it)
            }
    }

}
