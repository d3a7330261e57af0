package ru.lorveren.more.tv.project_card.data.models

/**
 * Poster width and height in dp.
 */
data class PosterSize(
    val width: Int,
    val height: Int
)
