package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * A singleton object is enough because this notification holds no state.
 */
private object PurchasesActualizedNotification:(PurchaseService.Listener) -> Unit{
    override fun invoke(listener: PurchaseService.Listener) {
        listener.purchasesActualized()
    }

}
