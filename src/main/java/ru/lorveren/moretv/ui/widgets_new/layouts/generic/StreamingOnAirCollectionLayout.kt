/*
 * Lays out a single StreamingOnAirWidget vertically, with 16.0 insets on every side and a fourth
 * layout value of 8.0.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.ui.widgets_new.widgets.StreamingOnAirWidget

class StreamingOnAirCollectionLayout(widget: StreamingOnAirWidget) : LinearLayout(
    listOf(widget),
    Direction.vertical,
    UIEdgeInsets(16.0, 16.0, 16.0, 16.0),
    8.0
) {
    /**
     * The width is the container width minus the left and right insets, so 400 gives 368. The
     * height is fixed at 107.0.
     */
    override val itemSize: Size<Double>
        get() = Size(containerSize.width.toDouble() - layoutInsets.left - layoutInsets.right, 107.0)
}
