/*
 * Converts the remaining gamified-offer time from milliseconds to whole minutes, and passes null
 * through when no time is known.
 */
package ru.lorveren.moretv.subscription.offer.domain.useCases.gamification

import java.util.concurrent.TimeUnit
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.GetGamificationOfferTimeLeftUseCase

class GetGamificationOfferMinutesLeftUseCase(
    private val getGamificationOfferTimeLeftUseCase: GetGamificationOfferTimeLeftUseCase
) {

    suspend operator fun invoke(): Int? {
        val millsLeft = getGamificationOfferTimeLeftUseCase() ?: return null
        // TimeUnit.convert truncates, so 119999 ms gives 1 minute, not 2.
        return TimeUnit.MINUTES.convert(millsLeft, TimeUnit.MILLISECONDS).toInt()
    }
}
