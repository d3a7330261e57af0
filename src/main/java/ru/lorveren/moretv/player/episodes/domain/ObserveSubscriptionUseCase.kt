package ru.lorveren.moretv.player.episodes.domain

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class ObserveSubscriptionUseCase(
    private val purchaseService: PurchaseService
) {
    /**
     * The element type is non-null, unlike GetSubscriptionUseCase, so null is never emitted.
     */
    operator fun invoke(): Flow<PaymentSubscriptionV3> =
        purchaseService.activeSubscriptionState
}
