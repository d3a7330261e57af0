/*
 * Pairs a poster size with the shelf height computed for that size.
 */
package ru.lorveren.moretv.wink.shelf.utils

import ru.lorveren.more.tv.project_card.data.models.PosterSize

data class WinkShelfParams(
    val posterSize: PosterSize,
    val winkShelfHeight: Int,
)
