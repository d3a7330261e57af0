/*
 * Pairs a grid item's height with its number of columns; holds no logic.
 */
package ru.lorveren.moretv.core.extensions

data class ProjectGridItemSize(val height:Int, val columns:Int)
