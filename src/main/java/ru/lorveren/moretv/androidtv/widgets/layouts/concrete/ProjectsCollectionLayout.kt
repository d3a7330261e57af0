/*
 * Works out a project card size from the poster width.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.concrete

import ru.lorveren.moretv.common.types.Size
import kotlin.math.ceil

private val posterRatio = 0.7
private val underposterHeight = 33.0

/**
 * Both values are rounded up. The height is the poster height plus the strip below it: 160 / 0.7 =
 * 228.57, plus 33 gives 261.57, which becomes 262.
 */
fun projectCardSize(imageWidth: Double): Size<Double> {
    return Size(ceil(imageWidth), ceil(imageWidth / posterRatio + underposterHeight))
}
