/*
 * Exposes the current gamification tariff modifier only while the discount is achievable and null
 * otherwise, so the modifier shows up and vanishes along with the timer window.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class ObserveGamificationOfferModifierUseCase(
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor,
    private val observeGamificationOfferAchievedUseCase: ObserveGamificationOfferAchievedUseCase,
) {
    /**
     * combine emits nothing until both flows have produced a value, then re-evaluates on each new
     * value from either, so a modifier change outside the window still emits null.
     */
    operator fun invoke(): Flow<TariffModifier?> =
        combine(
            flow = subscriptionModifierInteractor.observeCurrentGamificationOfferModifier(),
            flow2 = observeGamificationOfferAchievedUseCase(),
            transform = { modifier, canAchieve ->
                if (canAchieve) {
                    modifier
                } else {
                    null
                }
            }
        )
}
