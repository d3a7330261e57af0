/*
 * Maps each active subscription state to the field list from getSubscriptionScreenInfoUseCase. A
 * null subscription skips the call and emits null, not an empty list.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldInfo

class PrepareSubscriptionUseCase(
    internal val getSubscriptionScreenInfoUseCase: GetSubscriptionScreenInfoUseCase,
    private val purchaseService: PurchaseService,
) {
    operator fun invoke(): Flow<List<SubscriptionFieldInfo>?> =
        purchaseService.activeSubscriptionState.map { paymentSubscription ->
            paymentSubscription?.let { getSubscriptionScreenInfoUseCase.invoke(it) }
        }
}
