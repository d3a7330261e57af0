/*
 * Reads the active subscription from PurchaseService once; the nullable result is a snapshot and
 * does not follow later changes.
 */
package ru.lorveren.moretv.player.episodes.domain

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class GetSubscriptionUseCase(
	private val purchaseService: PurchaseService
) {
	operator fun invoke(): PaymentSubscriptionV3? {
		return purchaseService.activeSubscription
	}
}
