/*
 * Stacks page link widgets vertically with fixed insets, and collapses the item to zero size when
 * there is no first card.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.pageLinkWidget

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class PageLinkWidgetLayout(widgets: List<Widget>) : LinearLayout(
    widgets, Direction.vertical, UIEdgeInsets(0.0, 80.0, 40.0, 40.0)
) {
    override val itemSize: Size<Double>
        get() {
            // The first widget must be a PageLinkWidget, and both lists must be non-empty, or
            // first() and the cast throw. A non-null first card gives 230, a null one gives 0.
            val w = if ((widgets.first() as PageLinkWidget).dataSource.data.first() != null) 230.0 else 0.0
            return Size(
                840.0,
                w
            )
        }
}
