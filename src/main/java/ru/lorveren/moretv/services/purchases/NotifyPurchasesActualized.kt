package ru.lorveren.moretv.services.purchases

/**
 * Passes the shared singleton, so nothing is allocated per notification.
 */
private fun PurchaseServiceImpl.notifyPurchasesActualized() {
    listeners(PurchasesActualizedNotification)
}
