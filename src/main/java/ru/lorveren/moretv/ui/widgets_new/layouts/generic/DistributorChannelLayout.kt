/*
 * Places a single distributor channel widget in a vertical linear layout with zero insets, and
 * sizes that item to fill the whole container.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.ui.widgets.distributor.distributor_channel.DistributorChannelWidget

class DistributorChannelLayout(val widget: DistributorChannelWidget) : LinearLayout(
    widgets = listOf(widget),
    direction = Direction.vertical,
    insets = UIEdgeInsets(0.0, 0.0, 0.0, 0.0)
) {
    /**
     * Recomputed on each read from containerSize; for example, a 360x640 container gives a 360x640
     * item.
     */
    override val itemSize: Size<Double>
        get() = Size(containerSize.width, containerSize.height)
}
