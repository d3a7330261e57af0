/*
 * Computes poster dimensions for a horizontally scrolling shelf, sized so that part of the next
 * poster stays visible past the edge. It also computes the total shelf height for a given poster
 * size. The column count comes from the screen-width buckets at the bottom, and all values are in
 * dp.
 */
package ru.lorveren.moretv.wink.shelf.utils

import ru.lorveren.more.tv.project_card.data.models.PosterSize

fun getPosterSizeForHorizontalScrollable(
    screenWidthInDp: Int,
    lastItemVisiblePercent: Float = 0.2F,
    paddingBetweenPosters: Int = 16, // 16
    edgePadding: Int = 16, // 16
): PosterSize {
    val containerWidth = screenWidthInDp
    val paddings = edgePadding.times(2)
    // For example, a width of 360 gives 2 columns, 700 gives 3, and anything from 1194 up gives 7.
    val columns = getHorizontalScrollableProjectColumns(screenWidthInDp)
    val spacing = paddingBetweenPosters.times(columns - 1)
    val initialWidth = containerWidth
        .minus(paddings)
        .minus(spacing)
        .div(columns)

    val initialWidthFloat = initialWidth.toFloat()

    // Shrink the posters so that part of the next poster stays visible at the edge
    val reducedWidth = initialWidthFloat
        .minus(
            initialWidth.times(columns)
                .plus(paddingBetweenPosters.times(columns.plus(1)))
                .plus(paddings)
                .plus(initialWidthFloat.times(lastItemVisiblePercent))
                .minus(containerWidth)
                .toFloat()
                .div(columns.plus(1))
        )

    // Height is width divided by 0.7, with both values truncated; 134.93 gives a 134 by 192
    // poster.
    return PosterSize(reducedWidth.toInt(), reducedWidth.div(0.7).toInt())
}

fun getWinkShelfHeight(isTablet: Boolean, posterSize: PosterSize): Int {
    val top = if (isTablet) {
        20
    } else {
        16
    }

    val shelfTitle = 94

    val marginBetweenTopAndScrollable = 16
    val card = posterSize.height
    val bottom = 32
    val scrollbarMargin = 48
    val baseLine = 32
    // Sums fixed dp offsets with the poster height. A tablet adds 4 more at the top than a phone
    // does.
    return top + shelfTitle + marginBetweenTopAndScrollable + card + bottom + scrollbarMargin + baseLine
}

private fun getHorizontalScrollableProjectColumns(widthInDp: Int) = when (widthInDp) {
    in 0..599 -> 2
    in 600..819 -> 3
    in 820..1023 -> 4
    in 1024..1193 -> 6
    else -> 7
}
