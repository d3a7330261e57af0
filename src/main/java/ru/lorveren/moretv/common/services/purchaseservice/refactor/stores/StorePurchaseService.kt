/*
 * Wraps the app store side of billing: launching a purchase, restoring the current purchase,
 * reading purchase history and turning server tariffs into products. Purchase outcomes are also
 * published as BillingResponseCode values on a shared flow. The history list has the element type
 * that SeaBillingService.getAvailableProducts accepts, and fetchPurchasesInfo takes the
 * ServiceTariff list that call returns.
 */
package ru.lorveren.moretv.common.services.purchaseservice.refactor.stores

import android.app.Activity

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.flow.SharedFlow

import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.modules.subscription.errors.PurchaseNotFoundException
import ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff
import ru.lorveren.moretv.common.services.purchaseservice.PaymentHistory

interface StorePurchaseService {
    suspend fun makePurchase(activity: Activity, product: Product): String

    @Throws(PurchaseNotFoundException::class)
    suspend fun restoreCurrentPurchase(): Purchase?

    val purchaseBillingResponseCode: SharedFlow<BillingResponseCode>

    suspend fun fetchPurchaseHistory(): List<PaymentHistory.Data.PurchaseHistory>

    suspend fun fetchPurchasesInfo(serviceTariffs: List<ServiceTariff>): List<Product>

    /**
     * A sealed set of six objects, so a when over it can be exhaustive without an else branch.
     */
    sealed class BillingResponseCode {

        object Ok : BillingResponseCode()
        object BillingUnavailable : BillingResponseCode()
        object UserCanceled : BillingResponseCode()
        object DeveloperError : BillingResponseCode()
        object ServiceDisconnected : BillingResponseCode()
        object Undefined : BillingResponseCode()
    }
}
