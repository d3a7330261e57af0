/*
 * Stacks paywall widgets vertically with slider insets. Each item is sized by device kind and
 * orientation, which are read through the Context held in the global Kodein container.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class ProjectPaywallLayout(widgets: List<Widget>) : LinearLayout(
    widgets = widgets,
    direction = Direction.vertical,
    insets = SliderEdgeInsets()
){
    /**
     * Recomputed on every read, and Context is resolved from Kodein again each time.
     */
    override val itemSize: Size<Double>
        get() {
            // Only a tablet in landscape gets the fixed 832 width; phones and portrait tablets
            // take the container width.
            val itemWidth = if (Kodein.global.direct.instance<Context>().isTablet() && Kodein.global.direct.instance<Context>().isLandscape())
            {
                832.0
            } else containerSize.width
            // Height depends on tablet alone, not orientation, so a landscape tablet yields
            // 832x351 and a phone yields container width by 400.
            val itemHeight = if (Kodein.global.direct.instance<Context>().isTablet()) 351.0 else 400.0
            return Size(
                width = itemWidth.toDouble(),
                height = itemHeight
            )
        }
}
