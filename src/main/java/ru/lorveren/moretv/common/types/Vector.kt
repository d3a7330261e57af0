package ru.lorveren.moretv.common.types

/**
 * Displacement from one touch point to another.
 */
class Vector(from: Point<Float>, to: Point<Float>) {
    val x: Float = to.x - from.x
    val y: Float = to.y - from.y

    val lengthSquare: Float get() = x * x + y * y
}
