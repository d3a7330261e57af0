/*
 * Screen state: the cast starts empty, with isLoading true until data replaces it.
 */
package ru.lorveren.moretv.cast.presentation.castScreen

import ru.lorveren.moretv.cast.domain.model.CastPerson

data class CastScreenState(
    val cast: Map<String, List<CastPerson>> = emptyMap(),
    val isLoading: Boolean = true
)
