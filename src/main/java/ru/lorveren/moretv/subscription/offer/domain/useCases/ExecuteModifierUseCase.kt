/*
 * Applies a modifier to the user's current subscription by passing the active subscription's id
 * and the given modifier id to the modifier interactor.
 */
package ru.lorveren.moretv.subscription.offer.domain.useCases

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class ExecuteModifierUseCase(
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor,
    private val purchaseService: PurchaseService
) {

    suspend operator fun invoke(modifierId: Int) {
        // Throws NullPointerException when no subscription is active, so the interactor is never
        // called.
        val activeSubscription = purchaseService.activeSubscription
            ?: throw NullPointerException("User subscription not found")
        subscriptionModifierInteractor.executeModifier(activeSubscription.id, modifierId)
    }
}
