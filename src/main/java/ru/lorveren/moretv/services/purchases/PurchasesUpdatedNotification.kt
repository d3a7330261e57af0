package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Carries the caller-chosen reason through to the listener's purchasesUpdated call unchanged.
 */
private class PurchasesUpdatedNotification(private val impl: PurchaseServiceImpl,private val reason: PurchaseService.PurchaseUpdateReason):(PurchaseService.Listener) -> Unit{
    override fun invoke(listener: PurchaseService.Listener) {
        listener.purchasesUpdated(impl,reason)
    }

}
