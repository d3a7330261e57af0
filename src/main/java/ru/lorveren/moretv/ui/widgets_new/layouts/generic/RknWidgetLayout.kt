/*
 * Stacks rkn widgets vertically with slider insets, giving each item the full container width and
 * a fixed height of 50.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class RknWidgetLayout(widgets: List<Widget>) : LinearLayout(
    widgets = widgets,
    direction = Direction.vertical,
    insets = SliderEdgeInsets()
){
    /**
     * Unlike ProjectPaywallLayout, this ignores device type and orientation; for example, a
     * 360-wide container gives a 360x50 item.
     */
    override val itemSize: Size<Double>
        get() {
            return Size(
                width = containerSize.width.toDouble(),
                height = 50.0
            )
        }
}
