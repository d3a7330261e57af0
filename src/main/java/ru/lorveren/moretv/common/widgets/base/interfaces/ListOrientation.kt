/*
 * List layouts: a plain list or a grid, each horizontal or vertical.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

enum class ListOrientation {
    HORIZONTAL, VERTICAL, HORIZONTAL_GRID, VERTICAL_GRID
}
