/*
 * Horizontal placement of a top-edge display cutout, or none.
 */
package ru.lorveren.moretv.common.extensions

enum class CutoutPosition { left, right, center, none }
