package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.StorePurchaseService

private suspend fun PurchaseServiceImpl.applyBillingResponseCode(billingResponseCode: StorePurchaseService.BillingResponseCode) {
    when (billingResponseCode) {
        is StorePurchaseService.BillingResponseCode.Ok -> Unit
        is StorePurchaseService.BillingResponseCode.BillingUnavailable -> listeners.invoke {
            errorBillingUnavailable()
        }
        is StorePurchaseService.BillingResponseCode.UserCanceled -> listeners.invoke {
            purchaseCanceled()
        }
        is StorePurchaseService.BillingResponseCode.DeveloperError -> listeners.invoke {
            purchaseCanceled()
        }
        is StorePurchaseService.BillingResponseCode.ServiceDisconnected -> Unit
        is StorePurchaseService.BillingResponseCode.Undefined -> {
            // Only Undefined changes the service state, emitting Ready. Ok and ServiceDisconnected
            // do nothing.
            _serviceChangedState.emit(PurchaseService.PurchaseServiceState.Ready)
        }
    }
}
