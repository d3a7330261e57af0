/*
 * Returns the id of the current cancel-trial modifier from the interactor, or null when that
 * modifier or its inner modifier is absent.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class GetCancelProlongationModifierUseCase(private val subscriptionModifierInteractor: SubscriptionModifierInteractor) {
    operator fun invoke(): Int? {
        val modifier = subscriptionModifierInteractor.getCurrentCancelTrialModifier()
        return modifier?.modifier?.id
    }
}
