/*
 * Stacks a single widget vertically with one inset of 64 and three of 16 and a spacing of 8. Each
 * item fills the container width minus the left and right insets at a fixed height of 210; with 16
 * on each side, a 360 container gives 328 by 210.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class ChannelsOnAirLayout(widget: Widget) :
        LinearLayout(listOf(widget), Direction.vertical, UIEdgeInsets(64.0, 16.0, 16.0, 16.0), 8.0)
{

    override val itemSize: Size<Double> get() {
        return Size(containerSize.width - layoutInsets.left - layoutInsets.right, 210.0)
    }

}
