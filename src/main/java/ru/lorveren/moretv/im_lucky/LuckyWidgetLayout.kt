/*
 * Arranges widgets in a vertical linear layout with fixed insets, giving every row the container's
 * full width and a height of 54.
 */
package ru.lorveren.moretv.im_lucky

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class LuckyWidgetLayout(
    widgets: List<Widget>,
    private val isTablet: Boolean
) : LinearLayout(
    widgets,
    Direction.vertical,
    UIEdgeInsets(26.0, 0.0, 100.0, 0.0),
) {

    /**
     * The width follows the container, so a container 1920 wide gives rows of 1920 × 54.
     */
    override val itemSize: Size<Double>
        get() = Size(
            containerSize.width,
            54.0
        )
}
