package ru.lorveren.moretv.wink.shelf.utils

/**
 * Holds a poster size together with a shelf height.
 */
data class WinkShelfParams(
    val posterSize: PosterSize,
    val winkShelfHeight: Int,
)
