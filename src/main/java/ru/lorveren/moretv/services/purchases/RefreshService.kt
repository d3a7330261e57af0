package ru.lorveren.moretv.services.purchases

/**
 * Calls refresh without a reason, unlike refreshAfterBuy, which passes Buy explicitly.
 */
private suspend fun PurchaseServiceImpl.refreshService() {
    refresh()
}
