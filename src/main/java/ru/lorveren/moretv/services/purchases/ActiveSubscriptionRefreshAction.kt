/*
 * A function object that, given a listener, calls purchasesUpdated with impl as the service and
 * Refresh as the reason.
 */
package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

internal class ActiveSubscriptionRefreshAction(
    private val impl: AOSPPurchaseServiceImpl
) : (PurchaseService.Listener) -> Unit {
    override fun invoke(listener: PurchaseService.Listener) =
        listener.purchasesUpdated(impl, PurchaseService.PurchaseUpdateReason.Refresh)
}
