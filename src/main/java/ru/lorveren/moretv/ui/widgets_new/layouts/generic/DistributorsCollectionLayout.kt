/*
 * Lays out distributor tiles in a horizontal row with an 8.0 bottom inset. Width comes from
 * EightColSizer, and height is a fixed fraction of the width.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class DistributorsCollectionLayout(
    widgets: List<Widget>,
    private val sizer: EightColSizer
) : LinearLayout(
    widgets,
    Direction.horizontal,
    insets = UIEdgeInsets(top = 0.0, left = 16.0, bottom = 8.0, right = 16.0),
    spacing = 8.0
) {
    override val itemSize: Size<Double>
        get() {
            val width = sizer.getWidth(spans)
            // Height is 0.55 of the width; for example, width 200.0 gives height 110.0.
            return Size(width, width * ratio)
        }

    companion object {
        /**
         * These spans are shared by every instance, unlike the per-instance spans in
         * DigestsCollectionLayout.
         */
        val spans = EightColSizer.Spans(4, 3, 2)
        private const val ratio = 0.55
    }
}
