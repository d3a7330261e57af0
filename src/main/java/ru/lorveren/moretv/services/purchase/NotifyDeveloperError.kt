/*
 * Listener action for a developer billing error that calls purchaseCanceled, so listeners see it
 * as a cancellation.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService

private object NotifyDeveloperError : (PurchaseService.Listener) -> Unit {
    override fun invoke(listener: PurchaseService.Listener) = listener.purchaseCanceled()
}
