/*
 * Reserves a vertical block as wide as the container. Its height comes from the height passed in,
 * reduced by an amount that depends on the device.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.extensions.px
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.common.extensions.isTablet

class TopSpaceLayout(private val height: Int, widgets: List<Widget>) : LinearLayout(widgets, Direction.vertical, SliderEdgeInsets()) {
    override val itemSize: Size<Double>
        get() = Size(containerSize.width, Kodein.global.direct.instance<Context>().run {
            // The context is fetched from global Kodein on each read. If height.px is 100, a
            // tablet gets 92 and a phone gets 76.
            if (isTablet) height.px - 8 else height.px - 24
        })

}
