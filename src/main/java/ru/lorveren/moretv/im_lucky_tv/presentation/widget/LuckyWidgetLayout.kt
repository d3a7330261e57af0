/*
 * Stacks widgets vertically with fixed insets and a fixed item height.
 */
package ru.lorveren.moretv.im_lucky_tv.presentation.widget

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class LuckyWidgetLayout(
    widgets: List<Widget>
) : LinearLayout(widgets, Direction.vertical, UIEdgeInsets(0.0, 40.0, 40.0, 0.0)) {
    /**
     * Width follows the container and height stays at 60, so a 1920-wide container gives 1920 by
     * 60 items.
     */
    override val itemSize: Size<Double>
        get() = Size(containerSize.width, 60.0)
}
