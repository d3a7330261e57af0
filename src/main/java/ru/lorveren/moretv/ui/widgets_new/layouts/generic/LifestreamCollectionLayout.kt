/*
 * Lays widgets out in a horizontal row with side insets of 16 and a spacing of 8. Item width comes
 * from the injected EightColSizer with fixed spans; height is that width at 16:9 plus 48.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class LifestreamCollectionLayout(
        widgets: List<Widget>,
        private val sizer: EightColSizer
) : LinearLayout(widgets, Direction.horizontal, UIEdgeInsets(0.0, 16.0, 0.0, 16.0), 8.0) {
    companion object {
        private const val ratio = 1.7777777777777777

        val spans: EightColSizer.Spans = EightColSizer.Spans(8, 4, 3)
    }

    override val itemSize: Size<Double> get() {
        val width = sizer.getWidth(spans)
        // For example, a width of 320 gives 180 + 48 = 228.
        return Size(width, width / ratio + 48.0)
    }
}
