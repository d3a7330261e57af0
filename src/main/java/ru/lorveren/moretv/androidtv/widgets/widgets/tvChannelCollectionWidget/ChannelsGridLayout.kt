/*
 * Lays out channel cards in a three-column vertical grid, sizing each card from its column width.
 * channelCardSize adds a fixed caption strip below a poster of fixed aspect ratio.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.tvChannelCollectionWidget

import kotlin.math.ceil

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.VerticalGridLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

private const val posterRatio = 1.932
private const val underposterHeight = 56.0

/**
 * Both sides are rounded up. For example, 386.4 gives width 387 and height 386.4 / 1.932 + 56 =
 * 256.
 */
fun channelCardSize(imageWidth: Double): Size<Double> {
    return Size(
        ceil(imageWidth),
        ceil(imageWidth / posterRatio + underposterHeight)
    )
}

class ChannelsGridLayout(vararg widgets: Widget) : VerticalGridLayout(
    widgets.toList(),
    20.0, 10.0,
    UIEdgeInsets(0.0, 80.0, 20.0, 40.0)
) {
    override val columns: Int = 3

    override fun itemSizeForWidth(width: Double): Size<Double> {
        return channelCardSize(width)
    }
}
