/*
 * Lays out digest cards in a horizontal row. Card width comes from the EightColSizer and card
 * height depends on the card style.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class DigestsCollectionLayout(
    widgets: List<Widget>,
    private val sizer: EightColSizer,
    private val digestCardStyle: DigestCard.DigestCardStyle?,
) : LinearLayout(
        widgets,
        Direction.horizontal,
        insets = UIEdgeInsets(top = 0.0, left = 16.0, bottom = 0.0, right = 16.0),
        spacing = 8.0
    ) {
    /**
     * These spans go to sizer.getWidth on every itemSize read.
     */
    private val spans = EightColSizer.Spans(12, 8, 6)

    override val itemSize: Size<Double>
        get() {
            val width = sizer.getWidth(spans)
            // Only SQUARE gives equal sides. RECTANGLE and a null style both fall to the 1.82
            // branch; for example, width 182.0 gives height 100.0.
            return if (digestCardStyle == DigestCard.DigestCardStyle.SQUARE) {
                Size(width, width)
            } else {
                Size(width, width / ratio)
            }
        }

    companion object {
        private const val ratio = 1.82
    }
}
