package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Counterpart of notifyPurchasesRefreshed that lets the caller pass any update reason.
 */
private fun PurchaseServiceImpl.notifyPurchasesUpdated(reason: PurchaseService.PurchaseUpdateReason) {
    listeners(PurchasesUpdatedNotification(this, reason))
}
