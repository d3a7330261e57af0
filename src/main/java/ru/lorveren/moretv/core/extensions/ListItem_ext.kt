/*
 * Derives list and grid item sizes from the screen width. The column count comes from fixed width
 * breakpoints, and the project tile height is the column width divided by 0.7.
 */
package ru.lorveren.moretv.core.extensions

import android.view.WindowManager
import kotlin.math.floor
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.getPx

/**
 * Example: width 360, margins 32 and 8 give 2 columns and a height of (360 - 32 - 8) / 2 / 0.7 =
 * 228.57, floored to 228.
 */
fun WindowManager.prepareProjectItemGridSize(startEndMargin: Int, itemMargin: Int): ProjectGridItemSize {
    val size = floor(getScreenWidth().getPx().toDouble())
    val startEndMarginInPx = floor(startEndMargin.getPx().toDouble())
    val itemMarginInPx = floor(itemMargin.getPx().toDouble())
    val columns = getProjectColumns(size.toInt())
    val itemHeightInDp = getProjectItemHeightInDp(columns, size, startEndMarginInPx, itemMarginInPx)
    return ProjectGridItemSize(itemHeightInDp.getDp(), columns)
}

fun WindowManager.preparePersonItemLinearSize(isTablet: Boolean): PersonLinearItemSize {
    val size = floor(getScreenWidth().getPx().toDouble())
    // Each card gets an equal share of the width, floored. For example, 400 gives 3 columns and
    // 133 per item.
    val itemWidthInDp = floor(size / getPersonColumns(size.toInt())).toInt()
    // Fixed heights that do not depend on the width: 186 on tablets, 170 otherwise.
    val itemHeight = if (isTablet) 186 else 170
    return PersonLinearItemSize(itemWidthInDp.getDp(), itemHeight.getDp())
}

fun WindowManager.preparePersonItemGridSize(): PersonGridItemSize {
    val size = floor(getScreenWidth().getPx().toDouble())
    val columns = getPersonColumns(size.toInt())
    return PersonGridItemSize(columns)
}

/**
 * Breakpoints: 374 gives 2 columns, 375 gives 3, 1024 gives 6, and anything above 1193 gives 7. A
 * negative width also falls to 7.
 */
private fun getProjectColumns(width: Int): Int {
    return when (width) {
        in 0..374 -> 2
        in 375..599 -> 3
        in 600..819 -> 4
        in 820..1023 -> 5
        in 1024..1193 -> 6
        else -> 7
    }
}

private fun getProjectItemHeightInDp(
        columns: Int,
        widthInDp: Double,
        startEndMarginInDp: Double,
        itemMarginInDp: Double
): Int {
    // The start/end margin is subtracted once and the item margin once per gap, which is columns -
    // 1 gaps.
    return floor(
            ((widthInDp - startEndMarginInDp - itemMarginInDp * (columns - 1)) / columns / 0.7)
    ).toInt()
}

/**
 * Uses the same breakpoints as getProjectColumns, so people and projects get equal column counts
 * at any width.
 */
private fun getPersonColumns(width: Int): Int {
    return when (width) {
        in 0..374 -> 2
        in 375..599 -> 3
        in 600..819 -> 4
        in 820..1023 -> 5
        in 1024..1193 -> 6
        else -> 7
    }
}
