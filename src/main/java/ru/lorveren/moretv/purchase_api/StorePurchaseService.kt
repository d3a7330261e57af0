/*
 * Declares the app-store side of purchasing. It looks up a product for a store SKU, tariff and
 * options, then launches a purchase or plan change from an Activity. Store response codes are
 * reported separately through a shared flow.
 */
package ru.lorveren.moretv.purchase_api

import android.app.Activity

import kotlinx.coroutines.flow.SharedFlow

import org.json.JSONException

import ru.lorveren.moretv.purchase_api.models.Option
import ru.lorveren.moretv.purchase_api.models.PaymentTariff
import ru.lorveren.moretv.purchase_api.models.Product

interface StorePurchaseService {
    /**
     * Billing outcomes form a closed set, so a when over them needs no else branch.
     */
    sealed class BillingResponseCode {
        object Undefined : BillingResponseCode()
        object Ok : BillingResponseCode()
        object BillingUnavailable : BillingResponseCode()
        object DeveloperError : BillingResponseCode()
        object ServiceDisconnected : BillingResponseCode()
        object UserCanceled : BillingResponseCode()
    }

    val purchaseBillingResponseCode: SharedFlow<BillingResponseCode>

    /**
     * The returned Product is nullable, so callers must handle a missing result. The downgrade or
     * upgrade call also needs the current purchase token and is declared to throw JSONException.
     */
    suspend fun fetchPurchaseInfo(skuId: String, paymentTariff: PaymentTariff, options: List<Option>): Product?
    suspend fun makePurchase(activity: Activity, product: Product): String?
    @Throws(JSONException::class)
    suspend fun makePurchaseDowngradeOrUpgrade(activity: Activity, product: Product, currentPurchaseToken: String): String?
}
