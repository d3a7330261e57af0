/*
 * Reports a new service state through listeners via serviceStateChanged, passing this service and
 * the state.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService

internal fun PurchaseServiceImpl.notifyServiceStateChanged(state: PurchaseService.PurchaseServiceState) {
    listeners { serviceStateChanged(this@notifyServiceStateChanged, state) }
}
