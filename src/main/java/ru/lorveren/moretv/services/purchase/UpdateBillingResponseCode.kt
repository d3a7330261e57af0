/*
 * Maps a store billing response code to a reaction: two codes notify listeners, Undefined sets the
 * service state to Ready, and the rest do nothing.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.services.purchaseservice.refactor.stores.StorePurchaseService

private suspend fun updateBillingResponseCode(code: StorePurchaseService.BillingResponseCode, impl: PurchaseServiceImpl) {
    // BillingUnavailable calls errorBillingUnavailable, UserCanceled and DeveloperError both end
    // in purchaseCanceled, while Ok, ServiceDisconnected and any other subtype fall through
    // silently.
    when (code) {
        is StorePurchaseService.BillingResponseCode.Ok -> {
        }

        is StorePurchaseService.BillingResponseCode.BillingUnavailable -> impl.listeners(NotifyBillingUnavailable)

        is StorePurchaseService.BillingResponseCode.UserCanceled -> impl.listeners(NotifyUserCanceled)

        is StorePurchaseService.BillingResponseCode.DeveloperError -> impl.listeners(NotifyDeveloperError)

        is StorePurchaseService.BillingResponseCode.ServiceDisconnected -> Unit

        is StorePurchaseService.BillingResponseCode.Undefined -> impl._serviceChangedState.emit(PurchaseService.PurchaseServiceState.Ready)

        else -> Unit
    }
}
