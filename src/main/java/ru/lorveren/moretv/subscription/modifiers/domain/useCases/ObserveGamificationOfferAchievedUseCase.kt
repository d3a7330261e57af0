/*
 * Turns the stream of remaining timer values into a stream saying whether the discount can be
 * achieved right now.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Наблюдение за возможностью ПОЛУЧИТЬ скидку
 */
class ObserveGamificationOfferAchievedUseCase(
    private val canShowGamificationOfferAchieveUseCase: CanShowGamificationOfferAchieveUseCase,
    private val observeGamificationOfferTimeLeftUseCase: ObserveGamificationOfferTimeLeftUseCase,
) {
    /**
     * distinctUntilChanged drops repeated time values before the check, yet different times can
     * still emit the same boolean twice in a row; a null time maps to false.
     */
    operator fun invoke(): Flow<Boolean> =
        observeGamificationOfferTimeLeftUseCase()
            .distinctUntilChanged()
            .map { timeLeft -> timeLeft != null && canShowGamificationOfferAchieveUseCase(timeLeft) }
}
