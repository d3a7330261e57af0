package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Wraps the new state in a notification object and passes it to listeners.
 */
private fun PurchaseServiceImpl.notifyServiceStateChanged(state: PurchaseService.PurchaseServiceState) {
    listeners(ServiceStateChangedNotification(this, state))
}
