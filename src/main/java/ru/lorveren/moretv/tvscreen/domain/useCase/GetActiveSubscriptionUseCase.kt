/*
 * Passes through the purchase service's active subscription state; the value type is nullable, so
 * collectors must handle null.
 */
package ru.lorveren.moretv.tvscreen.domain.useCase

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class GetActiveSubscriptionUseCase(private val purchaseService: PurchaseService) {
    operator fun invoke(): Flow<PaymentSubscriptionV3?> {
        return purchaseService.activeSubscriptionState
    }
}
