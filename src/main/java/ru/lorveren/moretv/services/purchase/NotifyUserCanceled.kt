/*
 * Listener action that tells the given listener the purchase was canceled, used for a user cancel.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService

private object NotifyUserCanceled : (PurchaseService.Listener) -> Unit {
    override fun invoke(listener: PurchaseService.Listener) = listener.purchaseCanceled()
}
