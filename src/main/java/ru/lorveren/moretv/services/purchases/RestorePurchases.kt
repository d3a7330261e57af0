package ru.lorveren.moretv.services.purchases

/**
 * Restoring purchases delegates wholly to refresh(); nothing else runs first.
 */
private suspend fun PurchaseServiceImpl.restorePurchasesRefresh() {
    refresh()
}
