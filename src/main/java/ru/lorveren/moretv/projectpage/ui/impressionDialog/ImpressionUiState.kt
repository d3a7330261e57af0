/*
 * Holds what the impression dialog renders: the chosen impression and trial-text visibility.
 */
package ru.lorveren.moretv.projectpage.ui.impressionDialog

import ru.lorveren.moretv.common.models.ImpressionsType

data class ImpressionUiState(
    val impression: ImpressionsType = ImpressionsType.reset,
    val trialVisible: Boolean = false
)
