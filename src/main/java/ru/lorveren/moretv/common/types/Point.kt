package ru.lorveren.moretv.common.types

/**
 * Point on screen; the coordinate type is chosen by the caller (Int, Float or Double).
 */
data class Point<T : Number>(val x: T, val y: T)
