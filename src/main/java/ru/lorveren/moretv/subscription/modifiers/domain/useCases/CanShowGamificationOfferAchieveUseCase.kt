/*
 * Decides whether the discount can be achieved from a remaining timer value in milliseconds, which
 * must be non-null, positive, within the achieve threshold and not equal to the full timer length.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import java.util.concurrent.TimeUnit

import ru.lorveren.moretv.subscription.modifiers.domain.GamificationOfferConstants

/**
 * Может ли пользователь достигнуть скидки
 */
class CanShowGamificationOfferAchieveUseCase {
    operator fun invoke(timeLeft: Long?): Boolean {
        val timerDiff = TimeUnit.MINUTES.toMillis(GamificationOfferConstants.TIMER_MINUTES.toLong())
        val timerLeft = TimeUnit.MINUTES.toMillis(GamificationOfferConstants.TIME_LEFT_MINUTES_FOR_ACHIEVE.toLong())
        // With the constants 20 and 4, 240000 ms left passes, while null, 0, 300000 or exactly
        // 1200000 fail.
        return timeLeft != null &&
            timerDiff != timeLeft &&
            timeLeft > 0 && timeLeft <= timerLeft
    }
}
