/*
 * Sends the same Refresh-reason purchases update as notifyCheckSubscriptionRefreshed, passing this
 * service through the labeled this.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService

internal fun PurchaseServiceImpl.notifyFetchActiveSubscriptionRefreshed() {
    listeners {
        purchasesUpdated(
            this@notifyFetchActiveSubscriptionRefreshed,
            PurchaseService.PurchaseUpdateReason.Refresh
        )
    }
}
