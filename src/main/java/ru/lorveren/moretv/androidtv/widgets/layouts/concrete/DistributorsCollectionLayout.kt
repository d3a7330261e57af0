/*
 * Places widgets in a horizontal row of fixed 126.5×76.5 items, using the same insets and final
 * numeric argument as DigestsCollectionLayout.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.concrete

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class DistributorsCollectionLayout(widgets: List<Widget>):
    LinearLayout(widgets, Direction.horizontal,
        UIEdgeInsets(
            0.0,
            80.0,
            40.0,
            40.0
        ), 10.0) {

    /**
     * The companion holds one Size instance that every layout of this type shares, and itemSize
     * points to it instead of building a new Size.
     */
    companion object {
        private val size = Size(126.5, 76.5)
    }

    override val itemSize = size
}
