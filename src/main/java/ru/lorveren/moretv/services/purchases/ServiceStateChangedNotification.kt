package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Callback passed to listeners; tells one listener which state the service entered.
 */
private class ServiceStateChangedNotification(private val impl: PurchaseServiceImpl, private val state: PurchaseService.PurchaseServiceState):(PurchaseService.Listener) -> Unit{
    override fun invoke(listener: PurchaseService.Listener) {
        listener.serviceStateChanged(impl, state)
    }

}
