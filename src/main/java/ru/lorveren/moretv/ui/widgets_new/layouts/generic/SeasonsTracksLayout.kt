/*
 * Lays track items out in a horizontal row with 8 spacing. Each item's width comes from the
 * EightColSizer, its image height is derived from that width, and an info block height set from
 * outside is added below.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class SeasonsTracksLayout(
    widgets: List<Widget>,
    private val sizer: EightColSizer
) : LinearLayout(widgets, Direction.horizontal, UIEdgeInsets(0.0, 16.0, 0.0, 16.0), 8.0) {

    companion object {
        private val spans = EightColSizer.Spans(8, 4, 3)
        /**
         * The image height is width / ratio, so a 320-wide item gets an image 180 high.
         */
        private const val ratio = 1.7777777777777777
    }

    /**
     * Added under the image height; it stays 0 until assigned, and itemSize reads it on every
     * access.
     */
    var infoBlockHeight: Double = 0.0

    override val itemSize: Size<Double>
        get() {
            val width = sizer.getWidth(spans)
            val imageHeight = width / ratio
            val height = imageHeight + infoBlockHeight
            return Size(width = width, height = height)
        }
}
