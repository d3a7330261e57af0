/*
 * Works out track-image sizes in dp from a screen width, for a horizontal row or for a grid. In
 * both cases the height is the width divided by 1.79 and truncated. Two lookups give the item
 * count and the column count for each width band.
 */
package ru.lorveren.moretv.player.episodes.utils

/**
 * [minimalVisibleItems] - минимальное число видимых полностью элементов
 * [edgePadding] отступ с обоих краев
 */
fun getTrackImageSizeForHorizontalScrollable(
    screenWidth: Int,
    minimalVisibleItems: Int,
    lastItemVisiblePercent: Float,
    paddingBetweenItems: Int,
    edgePadding: Int,
): TrackSize {
    val screenWidth = screenWidth.toFloat()
    val edgePaddingTotal = edgePadding * 2f
    val minimalVisibleItems = minimalVisibleItems.toFloat()
    val itemWidth =
        (screenWidth - (minimalVisibleItems - 1) * paddingBetweenItems - edgePaddingTotal) / minimalVisibleItems

    // Shrinks each item so that the full items, the visible part of the next item, the gaps and
    // both edges fit on the screen. For example, width 400, 2 items, gap 10, edge 20 and fraction
    // 0.5 give itemWidth 175 and an overflow of 107.5, so the width is 139 and the height is 77.
    val widthDp = (itemWidth - (((minimalVisibleItems * itemWidth) +
            (paddingBetweenItems * (minimalVisibleItems + 1)) +
            edgePaddingTotal +
            (lastItemVisiblePercent * itemWidth)) - screenWidth) / (minimalVisibleItems + 1))

    return TrackSize(widthDp.toInt(), (widthDp / 1.79f).toInt())
}

fun getTrackImageSizeForGrid(
    screenWidth: Int,
    columns: Int,
    paddingBetweenItems: Int,
    edgePadding: Int,
): TrackSize {
    val totalItemWidth = screenWidth - ((columns - 1) * paddingBetweenItems) -
            edgePadding * 2
    // For example, width 400, 3 columns, gap 10 and edge 20 leave 340, which gives items 113 wide
    // and 63 high.
    val widthDp = totalItemWidth / columns.toFloat()
    return TrackSize(widthDp.toInt(), (widthDp / 1.79f).toInt())
}

fun getTrackCountForHorizontalList(widthInDp: Int): Int {
    return when (widthInDp) {
        in 0 until 420 -> 2
        in 420 until 600 -> 3
        else -> 4
    }
}

fun getTracksColumns(widthInDp: Int): Int {
    return when (widthInDp) {
        in 0 until 400 -> 2
        in 400 until 600 -> 3
        in 600 until 820 -> 4
        in 820 until 1024 -> 5
        in 1024 until 1194 -> 6
        else -> 7
    }
}
