/*
 * Exposes the purchase service's active subscription state as an invokable flow, passing each
 * emission, null included, through unchanged.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class ObserveSubscriptionUseCase constructor(
  private val purchaseService: PurchaseService
) {
	operator fun invoke(): Flow<PaymentSubscriptionV3?> =
		purchaseService.activeSubscriptionState
}
