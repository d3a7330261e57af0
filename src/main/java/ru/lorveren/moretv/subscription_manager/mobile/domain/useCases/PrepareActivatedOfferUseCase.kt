/*
 * Maps every active subscription state emission to activated-offer screen info, built by the
 * injected use case only for an auto-renewing subscription that carries a subscription modifier.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.OfferActivatedScreenInfo

class PrepareActivatedOfferUseCase constructor(
  private val getActivatedOfferScreenInfoUseCase: GetActivatedOfferScreenInfoUseCase,
  private val purchaseService: PurchaseService
) {
	operator fun invoke(): Flow<@JvmSuppressWildcards OfferActivatedScreenInfo?> =
		purchaseService.activeSubscriptionState
			.map { subscription ->
				subscription
					?.takeIf { it.subscriptionModifier != null && it.isAutoRenewing }
					?.let { nonNullSubscription ->
						getActivatedOfferScreenInfoUseCase(nonNullSubscription)
					}
			}
}
