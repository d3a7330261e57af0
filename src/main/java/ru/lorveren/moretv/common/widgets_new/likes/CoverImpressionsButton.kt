/*
 * Pairs an optional current impression with the pressed one, both read-only.
 */
package ru.lorveren.moretv.common.widgets_new.likes

import ru.lorveren.moretv.common.models.ImpressionsType

class CoverImpressionsButton(
    val currentLike: ImpressionsType?,
    val pressedLike: ImpressionsType)
