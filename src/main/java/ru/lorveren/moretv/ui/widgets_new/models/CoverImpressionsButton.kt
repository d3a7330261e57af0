/*
 * Immutable holder of one project's impression state, several visibility flags and a height; both
 * impression fields may be null.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.ImpressionsType

class CoverImpressionsButton(
    val projectId: Int,
    val like: ImpressionsType?,
    val currentLike: ImpressionsType?,
    val isTrialVisible: Boolean,
    val isPlayVisible: Boolean,
    val height: Int,
    val showAvod: Boolean
)
