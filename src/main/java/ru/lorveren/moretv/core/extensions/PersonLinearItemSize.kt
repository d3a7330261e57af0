package ru.lorveren.moretv.core.extensions

/**
 * Size of a person item in a row: its width and its height.
 */
data class PersonLinearItemSize(val width: Int, val height: Int)
