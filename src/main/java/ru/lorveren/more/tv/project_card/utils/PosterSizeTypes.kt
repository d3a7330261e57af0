/*
 * Bundles six PosterSize values, one for each poster layout, so they can be passed around together
 * as one value.
 */
package ru.lorveren.more.tv.project_card.utils

import ru.lorveren.more.tv.project_card.data.models.PosterSize

data class PosterSizeTypes(
    val verticalS: PosterSize,
    val verticalL: PosterSize,
    val horizontalS: PosterSize,
    val horizontalL: PosterSize,
    val squareL: PosterSize,
    val grid: PosterSize
)
