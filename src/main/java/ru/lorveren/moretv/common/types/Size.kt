/*
 * Scaling operators for Size and Point in Float, Int and Double, plus Rect helpers for the center,
 * a rect built around a center and a rect shrunk by edge insets. The JvmName annotations are
 * needed because the generic receivers erase to one JVM signature.
 */
package ru.lorveren.moretv.common.types

import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets

/**
 * Width and height in the caller's number type (Int pixels, Double layout units).
 */
data class Size<T : Number>(val width: T, val height: T)

operator fun Size<Float>.times(other: Number): Size<Float> =
    Size(
        width * other.toFloat(),
        height * other.toFloat()
    )

/**
 * The Int versions truncate the multiplier first, so Size(10, 4) * 1.5 uses 1 and stays Size(10,
 * 4).
 */
@JvmName("timesInt")
operator fun Size<Int>.times(other: Number): Size<Int> {
    return Size(width * other.toInt(), height * other.toInt())
}

@JvmName("timesDouble")
operator fun Size<Double>.times(other: Number): Size<Double> {
    return Size(width * other.toDouble(), height * other.toDouble())
}

operator fun Point<Float>.times(other: Number): Point<Float> =
    Point(
        x * other.toFloat(),
        y * other.toFloat()
    )

@JvmName("timesInt")
operator fun Point<Int>.times(other: Number): Point<Int> {
    return Point(x * other.toInt(), y * other.toInt())
}

@JvmName("timesDouble")
operator fun Point<Double>.times(other: Number): Point<Double> {
    return Point(x * other.toDouble(), y * other.toDouble())
}

val Rect.center: Point<Double>
    get() = Point(x = midX, y = midY)

/**
 * A center at (50, 50) with size 20x10 gives origin (40, 45) and the same size.
 */
fun Point<Double>.rectFromCenterWithSize(size: Size<Double>): Rect =
    Rect(
        origin = Point(
            x = x - (size.width / 2),
            y = y - (size.height / 2)
        ),
        size = size
    )

/**
 * A 100x50 rect at (0, 0) inset by 10 left and right and 5 top and bottom becomes 80x40 at (10,
 * 5). Nothing is clamped, so oversized insets give a negative size.
 */
fun Rect.inset(by: UIEdgeInsets): Rect =
    Rect(
        origin = Point(
            x = minX + by.left,
            y = minY + by.top
        ),
        size = Size(
            width = width - by.left - by.right,
            height = height - by.top - by.bottom
        )
    )
