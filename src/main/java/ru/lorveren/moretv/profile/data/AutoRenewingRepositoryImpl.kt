/*
 * Switches auto-renewal on for the active subscription through the purchase service, then fetches
 * the active subscription again.
 */
package ru.lorveren.moretv.profile.data

import ru.lorveren.moretv.profile.domain.AutoRenewingRepository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal class AutoRenewingRepositoryImpl(
    private val purchaseService: PurchaseService,
) : AutoRenewingRepository {

    override suspend fun enableAutorenewing() {
        // With no active subscription the call does nothing.
        val subscription = purchaseService.activeSubscription ?: return
        purchaseService.changeAutoRenewing(subscription.id, true)
        purchaseService.fetchActiveSubscription()
    }
}
