/*
 * Extends the generic store purchase service with a Google call that returns the current Play
 * Billing Purchase or throws PurchaseNotFoundException.
 */
package ru.lorveren.moretv.purchase.google_api

import com.android.billingclient.api.Purchase
import ru.lorveren.moretv.common.modules.subscription.errors.PurchaseNotFoundException
import ru.lorveren.moretv.purchase_api.StorePurchaseService

interface GoogleStorePurchaseService : StorePurchaseService {

    @Throws(PurchaseNotFoundException::class)
    suspend fun restoreCurrentPurchase(): Purchase

}
