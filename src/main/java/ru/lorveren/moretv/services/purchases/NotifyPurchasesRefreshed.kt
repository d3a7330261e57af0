package ru.lorveren.moretv.services.purchases

/**
 * Notifies listeners with the fixed Refresh reason, not a caller-chosen one.
 */
private fun PurchaseServiceImpl.notifyPurchasesRefreshed() {
    listeners(PurchasesRefreshedNotification(this))
}
