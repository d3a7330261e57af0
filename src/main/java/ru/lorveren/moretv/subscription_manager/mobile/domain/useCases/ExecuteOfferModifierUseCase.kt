/*
 * Passes a subscription id and a modifier id straight to the modifier interactor to execute that
 * modifier, suspending until the interactor returns.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class ExecuteOfferModifierUseCase(private val subscriptionModifierInteractor: SubscriptionModifierInteractor) {
    suspend operator fun invoke(subscriptionId: Int, modifierId: Int) {
        subscriptionModifierInteractor.executeModifier(subscriptionId, modifierId)
    }
}
