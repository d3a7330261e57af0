package ru.lorveren.more.tv.project_card.utils

import android.content.res.Resources
import ru.lorveren.more.tv.project_card.data.models.PosterOrientation
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.core_ui_common.utils.getPx

/**
 * [screenWidth] - ширина экрана окна на котором находится эта сетка
 * @param columns количество постеров в сетке (в ряд)
 * [paddingBetweenPosters] ширина паддинга между постерами
 * [edgePadding] ширина паддинга между левым краем экрана и первым постером в ряду
 * [posterOrientation] ориентация постера, задающая соотношение сторон
 */
fun getPosterSizeForGrid(
    screenWidth: Int,
    columns: Int,
    paddingBetweenPosters: Int,
    edgePadding: Int,
    posterOrientation: PosterOrientation
): PosterSize {
    // Width left after both edge paddings and columns − 1 gaps, split evenly: 1080 px, 3 columns,
    // gap 16, edge 20 gives (1080 − 32 − 40) / 3 = 336. columns must be positive.
    val itemWidth = ((screenWidth.toFloat() - (columns - 1) * paddingBetweenPosters - edgePadding * 2) / columns)
    val itemHeight = itemWidth / posterOrientation.aspectRatio
    return PosterSize(itemWidth.toInt(), itemHeight.toInt())
}

fun getHorizontalScrollableTrackColumns(widthInDp: Int): Int {
    return when (widthInDp) {
        in 0..599 -> 1
        in 600..899 -> 2
        else -> 3
    }
}

/**
 * [lastItemVisiblePercent] Число от 0 до 1: какая доля следующего за видимыми постера выглядывает из-за края экрана
 */
fun getPosterSizeForHorizontalScrollable(
    screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels.getPx().toInt(),
    minimalVisibleItems: Int = getHorizontalScrollableProjectColumns(Resources.getSystem().displayMetrics.widthPixels.getPx().toInt()),
    lastItemVisiblePercent: Float = 0.2f,
    paddingBetweenPosters: Int = 16,
    edgePadding: Int = 20,
    posterOrientation: PosterOrientation = PosterOrientation.Vertical
): PosterSize {
    val itemWidth = ((screenWidth.toFloat() - (minimalVisibleItems - 1) * paddingBetweenPosters - edgePadding * 2) / minimalVisibleItems)
    // Row width with one extra gap plus a peeking fraction of the next poster; the excess over the
    // screen is taken evenly from minimalVisibleItems + 1 items. For 360 px and 2 items: 152 wide,
    // row 422.4, offset 20.8, result 131.
    val newPage = (itemWidth * minimalVisibleItems) + (minimalVisibleItems + 1) * paddingBetweenPosters + edgePadding * 2 + itemWidth * lastItemVisiblePercent
    val borderItemWidthOffset = (newPage - screenWidth.toFloat()) / (minimalVisibleItems + 1)
    val itemWidthWithNewOffset = itemWidth - borderItemWidthOffset
    val itemHeight = (16 + itemWidthWithNewOffset) / posterOrientation.aspectRatio
    return PosterSize(itemWidthWithNewOffset.toInt(), itemHeight.toInt())
}

fun getHorizontalScrollableProjectColumns(widthInDp: Int): Int {
    return when (widthInDp) {
        in 0..599 -> 2
        in 600..819 -> 3
        in 820..1023 -> 4
        in 1024..1193 -> 6
        else -> 7
    }
}

/**
 * Negative widths fall through to the else branch.
 */
fun getProjectColumns(widthInDp: Int): Int {
    return when (widthInDp) {
        in 0..359 -> 2
        in 360..599 -> 3
        in 600..819 -> 4
        in 820..1023 -> 5
        in 1024..1193 -> 6
        else -> 7
    }
}
