/*
 * Models an axis-aligned rectangle of doubles stored as an origin plus a size, with its edges and
 * midpoints derived on demand. Two companion sentinels, NULL and INFINITE, are recognised by
 * equality. They let intersection, offset and containment return early before any edge arithmetic.
 * Equality compares the four derived edges, and both sentinel checks depend on that comparison.
 */
package ru.lorveren.moretv.common.types

import kotlin.math.max
import kotlin.math.min

data class Rect(val origin: Point<Double>, val size: Size<Double>) {

    val midX get() = (minX + maxX) / 2.0
    val midY get() = (minY + maxY) / 2.0
    val minX get() = origin.x
    val maxX get() = origin.x + size.width
    val minY get() = origin.y
    val maxY get() = origin.y + size.height
    val width get() = size.width
    val height get() = size.height

    fun union(rect: Rect) = Rect(
        minX = min(minX, rect.minX),
        minY = min(minY, rect.minY),
        maxX = max(maxX, rect.maxX),
        maxY = max(maxY, rect.maxY)
    )

    /**
     * Example: (0,0)-(2,2) with (1,1)-(3,3) passes intersects and yields (1,1)-(2,2). Rects that
     * only touch along an edge yield a zero-width rect, which isEmpty reports as empty.
     */
    fun intersection(rect: Rect): Rect {
        return when {
            isNull() || rect.isNull() -> NULL
            isInfinite() -> rect
            rect.isInfinite() -> this
            intersects(rect).not() -> NULL
            else -> Rect(
                minX = max(minX, rect.minX),
                minY = max(minY, rect.minY),
                maxX = min(maxX, rect.maxX),
                maxY = min(maxY, rect.maxY)
            )
        }
    }

    fun offsetBy(dx: Double, dy: Double): Rect {
        return when {
            isInfinite() -> INFINITE
            isNull() -> NULL
            else -> Rect(Point(origin.x + dx, origin.y + dy), size)
        }
    }

    /**
     * Both ranges are closed, so a point lying exactly on an edge counts as inside.
     */
    fun contains(point: Point<Double>): Boolean {
        return when {
            isNull() -> false
            isInfinite() -> true
            else -> point.x in minX..maxX && point.y in minY..maxY
        }
    }

    fun isEmpty(): Boolean {
        return isNull() || size.width == 0.0 || size.height == 0.0
    }

    fun isNull(): Boolean {
        return this == NULL
    }

    fun isInfinite(): Boolean {
        return this == INFINITE
    }

    fun contains(rect: Rect): Boolean {
        return when {
            isNull() || rect.isNull() -> false
            isInfinite() && rect.isNull().not() -> true
            rect.minX >= minX && rect.maxX <= maxX && rect.minY >= minY && rect.maxY <= maxY -> true
            else -> false
        }
    }

    fun intersects(rect: Rect): Boolean {
        return when {
            isNull() || rect.isNull() -> false
            isInfinite() && rect.isNull().not() -> true
            isNull().not() && rect.isInfinite() -> true
            // The comparisons are inclusive, so rects that share only an edge or a corner count as
            // intersecting.
            rect.maxX >= minX && rect.minX <= maxX && rect.maxY >= minY && rect.minY <= maxY -> true
            else -> false
        }
    }

    /**
     * Built from minX, maxX, minY and maxY, so rects made by either constructor compare by
     * geometry; isNull and isInfinite rely on this against the sentinels.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Rect) return false
        return minX == other.minX && maxX == other.maxX && minY == other.minY && maxY == other.maxY
    }

    companion object {
        val ZERO = Rect(Point<Double>(0.0, 0.0), Size(0.0, 0.0))
        val NULL = Rect(Point<Double>(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY), Size(0.0, 0.0))
        /**
         * The origin at minus half of MAX_VALUE puts maxX and maxY at MAX_VALUE/2, so origin plus
         * size stays finite instead of overflowing to infinity.
         */
        val INFINITE = Rect(Point(-Double.MAX_VALUE / 2, -Double.MAX_VALUE / 2), Size(Double.MAX_VALUE, Double.MAX_VALUE))
    }

    /**
     * Builds from edges: minX=1, minY=2, maxX=4, maxY=6 gives origin (1,2) and size (3,4).
     */
    constructor(minX: Double, minY: Double, maxX: Double, maxY: Double) :
            this(Point(minX, minY), Size(maxX - minX, maxY - minY))
}
