/*
 * Applies a tariff modifier to the user's active subscription by passing that subscription's id
 * and the given modifier id to the modifier interactor.
 */
package ru.lorveren.moretv.subscription.prolongation.domain.useCases

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class ExecuteModifierUseCase(
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor,
    private val purchaseService: PurchaseService
) {

    suspend operator fun invoke(modifierId: Int) {
        // With no active subscription this throws NullPointerException, and the interactor is
        // never called.
        val subscriptionId = purchaseService.activeSubscription?.id
            ?: throw NullPointerException("User subscription not found")

        subscriptionModifierInteractor.executeModifier(subscriptionId, modifierId)
    }
}
