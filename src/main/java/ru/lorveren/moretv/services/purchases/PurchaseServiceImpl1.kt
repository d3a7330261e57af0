package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.StorePurchaseService

/**
 * Suspend callback object that forwards each billing response code to the service unchanged.
 */
private class BillingResponseCodeReference(private val impl: PurchaseServiceImpl) :
    suspend (StorePurchaseService.BillingResponseCode) -> Unit {
    override suspend fun invoke(code: StorePurchaseService.BillingResponseCode) {
        impl.updateBillingResponseCode(code)
    }
}
