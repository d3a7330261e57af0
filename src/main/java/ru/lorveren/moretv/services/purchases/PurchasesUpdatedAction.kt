/*
 * A function object that calls purchasesUpdated on a listener, with impl as the service and the
 * reason fixed when it is constructed.
 */
package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

internal class PurchasesUpdatedAction(
    private val impl: AOSPPurchaseServiceImpl,
    private val reason: PurchaseService.PurchaseUpdateReason
) : (PurchaseService.Listener) -> Unit {
    override fun invoke(listener: PurchaseService.Listener) =
        listener.purchasesUpdated(impl, reason)
}
