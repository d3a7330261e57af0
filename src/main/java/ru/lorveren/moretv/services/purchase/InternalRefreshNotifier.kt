/*
 * Forwards a purchases update with a caller-chosen reason through listeners, naming this service
 * as the source.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService

internal fun PurchaseServiceImpl.notifyInternalRefresh(reason: PurchaseService.PurchaseUpdateReason) {
    listeners { purchasesUpdated(this@notifyInternalRefresh, reason) }
}
