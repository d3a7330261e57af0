/*
 * Runs the service's suspending refresh with the Buy update reason.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService

internal suspend fun PurchaseServiceImpl.refreshAfterBuy() {
    refresh(PurchaseService.PurchaseUpdateReason.Buy)
}
