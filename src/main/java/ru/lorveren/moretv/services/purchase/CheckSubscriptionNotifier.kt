/*
 * Reports a purchases update with reason Refresh through listeners; the labeled this passes the
 * service itself as the argument.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService

internal fun PurchaseServiceImpl.notifyCheckSubscriptionRefreshed() {
    listeners {
        purchasesUpdated(
            this@notifyCheckSubscriptionRefreshed,
            PurchaseService.PurchaseUpdateReason.Refresh
        )
    }
}
