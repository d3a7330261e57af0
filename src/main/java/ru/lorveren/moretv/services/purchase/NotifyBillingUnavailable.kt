/*
 * Listener action that reports billing as unavailable by calling errorBillingUnavailable on the
 * listener it is given.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService

private object NotifyBillingUnavailable : (PurchaseService.Listener) -> Unit {
    override fun invoke(listener: PurchaseService.Listener) = listener.errorBillingUnavailable()
}
