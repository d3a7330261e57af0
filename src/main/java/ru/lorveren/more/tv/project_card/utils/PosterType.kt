/*
 * Names the six poster layouts, one for each field of PosterSizeTypes.
 */
package ru.lorveren.more.tv.project_card.utils

enum class PosterType {
    GRID, VERTICAL_S, VERTICAL_L, HORIZONTAL_S, HORIZONTAL_L, SQUARE_L
}
