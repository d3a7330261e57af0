/*
 * Maps every active subscription state emission to billing retry screen info, which the injected
 * use case builds, with no arguments, whenever the subscription is in billing retry.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.BillingRetryScreenInfo

class PrepareBillingRetryUseCase constructor(
  private val getBillingRetryUseCase: GetBillingRetryUseCase,
  private val purchaseService: PurchaseService
) {
	operator fun invoke(): Flow<@JvmSuppressWildcards BillingRetryScreenInfo?> =
		purchaseService.activeSubscriptionState
			.map { subscription ->
				subscription
					?.takeIf { it.isBillingRetry }
					?.let { getBillingRetryUseCase() }
			}
}
