/*
 * Places a single widget in a horizontal row with left and right insets of 16, the other insets
 * left at their UIEdgeInsets defaults, a spacing of 6 and a fixed item size of 76 by 44.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class TvProgramChannelLayout(widget: Widget) :
        LinearLayout(listOf(widget), Direction.horizontal, UIEdgeInsets(left = 16.0, right = 16.0), 6.0)
{
    override val itemSize: Size<Double> get() {
        return Size(76.0, 44.0)
    }
}
