/*
 * Stacks widgets vertically with no spacing, each item fixed at 99 high.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class ProjectDescriptionLayout(
    widgets: List<Widget>
) : LinearLayout(widgets, Direction.vertical, UIEdgeInsets(8.0, 0.0, right = 0.0), 0.0) {

    override val itemSize: Size<Double>
        get() {
            // The width subtracts both horizontal insets from the container width so the item fits
            // between them, and it is recomputed on each read.
            return Size(
                width = containerSize.width - layoutInsets.left - layoutInsets.right,
                height = 99.0
            )
        }
}
