/*
 * Places one widget in a vertical grid with spacings of 16, using 3 columns in landscape and 2
 * otherwise. Items keep a 280:190 aspect ratio.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.conf.global
import org.kodein.di.direct
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.VerticalGridLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class ChannelsOnAirTabletLayout(widget: Widget) :
        VerticalGridLayout(listOf(widget), 16.0, 16.0, UIEdgeInsets(64.0, 16.0, 16.0, 16.0))
{

    companion object {
        private const val PROP_WIDTH = 280
        private const val PROP_HEIGHT = 190.0
    }

    override val columns: Int get() {
        // Resolved from global Kodein on every read, so orientation changes are picked up; a
        // Context must be bound under this token.
        val context: Context = Kodein.global.direct.dkodein.Instance(TT(ChannelsOnAirTabletContextReference()), null)
        return if (context.isLandscape()) 3 else 2
    }

    override fun itemSizeForWidth(width: Double): Size<Double> {
        // Height is width times 190/280, e.g. a width of 140 gives 95.
        return Size(width, 1 / (PROP_WIDTH.toDouble() / PROP_HEIGHT) * width)
    }

}
