/*
 * Holds the column count that preparePersonItemGridSize computes for the person grid.
 */
package ru.lorveren.moretv.core.extensions

data class PersonGridItemSize(val columns: Int)
