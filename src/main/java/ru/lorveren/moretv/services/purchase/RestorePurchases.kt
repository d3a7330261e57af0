/*
 * Restoring purchases only delegates to the service's refresh, with nothing else done.
 */
package ru.lorveren.moretv.services.purchase

private suspend fun restorePurchases(impl: PurchaseServiceImpl) {
    impl.refresh()
}
