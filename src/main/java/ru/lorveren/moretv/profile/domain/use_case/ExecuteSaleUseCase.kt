/*
 * Applies a subscription modifier to whatever subscription the purchase service currently holds as
 * active.
 */
package ru.lorveren.moretv.profile.domain.use_case

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class ExecuteSaleUseCase(
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor,
    private val purchaseService: PurchaseService
) {
    suspend operator fun invoke(modifierId: Int?) {
        val activeSubscription = purchaseService.activeSubscription?.id

        // Nothing happens if there is no active subscription or modifierId is null;
        // executeModifier runs only when both ids are present.
        activeSubscription?.let { subId ->
            modifierId?.let {
                subscriptionModifierInteractor.executeModifier(subId, it)
            }
        }
    }
}
