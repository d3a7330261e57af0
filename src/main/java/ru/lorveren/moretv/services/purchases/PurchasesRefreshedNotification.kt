package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Always reports Refresh as the reason; PurchasesUpdatedNotification takes any reason.
 */
private class PurchasesRefreshedNotification(private val impl: PurchaseServiceImpl):(PurchaseService.Listener) -> Unit{
    override fun invoke(listener: PurchaseService.Listener) {
        listener.purchasesUpdated(impl,PurchaseService.PurchaseUpdateReason.Refresh)
    }

}
