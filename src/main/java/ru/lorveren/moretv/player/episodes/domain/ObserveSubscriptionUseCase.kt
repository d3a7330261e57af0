/*
 * Exposes PurchaseService's active subscription state as a Flow, so callers react to each change
 * instead of reading one snapshot as GetSubscriptionUseCase does.
 */
package ru.lorveren.moretv.player.episodes.domain

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class ObserveSubscriptionUseCase(
    private val purchaseService: PurchaseService
) {
    /**
     * Emits null while there is no active subscription.
     */
    operator fun invoke(): Flow<PaymentSubscriptionV3?> =
        purchaseService.activeSubscriptionState
}
