/*
 * Reports the user as subscribed whenever PurchaseService holds any non-null active subscription.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.data.repository.SubscriptionProvider

class SubscriptionProviderImpl (private val purchaseService: PurchaseService): SubscriptionProvider {

    override fun isSubscribed(): Boolean {
        return purchaseService.activeSubscription != null
    }
}
