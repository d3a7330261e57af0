package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Tags this refresh with the Buy reason instead of leaving it unspecified.
 */
private suspend fun PurchaseServiceImpl.refreshAfterBuy() {
    refresh(PurchaseService.PurchaseUpdateReason.Buy)
}
