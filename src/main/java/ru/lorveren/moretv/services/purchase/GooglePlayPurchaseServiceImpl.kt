/*
 * Wraps the Google Play Billing client in suspend functions for subscription purchases: reading
 * purchase history, matching SKU details to service tariffs, launching the purchase flow,
 * restoring the current purchase and reporting purchase results. Each public call first runs
 * suspendStartConnection and stops early on a non-zero code. fetchPurchaseHistory fills a cached
 * history flow, which fetchPurchasesInfo reads to mark products active and makePurchase reads to
 * pick the token being replaced, so history should be fetched first. makePurchase parks a
 * continuation that onPurchasesUpdated later resumes through finishBuying, and every billing
 * result is also published as a code on purchaseBillingResponseCode.
 */
package ru.lorveren.moretv.services.purchase

import android.app.Activity
import android.app.Application

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import ru.lorveren.moretv.common.analytics.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.SubscriptionErrorEvent
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.modules.subscription.errors.PurchaseNotFoundException
import ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff
import ru.lorveren.moretv.common.services.purchaseservice.PaymentHistory
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseException
import ru.lorveren.moretv.common.services.purchaseservice.refactor.stores.StorePurchaseService
import ru.lorveren.moretv.common.utils.EntityScope

/**
 * Acts as the billing client's purchase listener and runs its own coroutines on the IO dispatcher,
 * so listener work and the startup connection happen off the caller.
 */
class GooglePlayPurchaseServiceImpl(
    application: Application,
    private val analyticService: AnalyticService,
) : StorePurchaseService, PurchasesUpdatedListener, CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * Latest cached history, null until fetchPurchaseHistory has emitted a list.
     */
    private val purchaseHistory
        get() = _purchaseHistoryFlow.value
    /**
     * Registering this object as listener routes every purchase result to onPurchasesUpdated.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    /**
     * Stays null until a fetch succeeds, and is set back to null when the query returns no record
     * list.
     */
    private val _purchaseHistoryFlow =
        MutableStateFlow<List<PaymentHistory.Data.PurchaseHistory>?>(null)

    /**
     * A MutableSharedFlow with no replay does not keep a code that is emitted while nobody
     * collects.
     */
    private val _purchaseBillingResponseCode =
        MutableSharedFlow<StorePurchaseService.BillingResponseCode>()
    override val purchaseBillingResponseCode = _purchaseBillingResponseCode.asSharedFlow()

    /**
     * Pending makePurchase caller; a second makePurchase before a result replaces the first, which
     * is then never resumed.
     */
    private var buyContinuation: Continuation<String?>? = null

    companion object {
        /**
         * Process-wide instance; once created, later getInstance calls return it and ignore their
         * arguments.
         */
        private var instance: GooglePlayPurchaseServiceImpl? = null

        fun getInstance(
            application: Application,
            analyticService: AnalyticService,
        ) =
            instance ?: GooglePlayPurchaseServiceImpl(application, analyticService).also {
                instance = it
            }
    }

    init {
        // Connects eagerly at construction; the response code is not used.
        launch {
            billingClient.suspendStartConnection()
        }
    }

    override suspend fun fetchPurchaseHistory(): List<PaymentHistory.Data.PurchaseHistory>? {
        val billingResponseCode = billingClient.suspendStartConnection()
        // Zero is the billing OK code; any other connection result yields null instead of touching
        // the cache.
        if (billingResponseCode != 0) {
            return null
        }
        // Each record becomes one history entry keyed by its first SKU; a null record list gives
        // null.
        val purchaseHistory =
            billingClient.queryPurchaseHistory(BillingClient.SkuType.SUBS).purchaseHistoryRecordList
                ?.map {
                    it.convertToPurchaseHistory()
                }
        _purchaseHistoryFlow.emit(purchaseHistory)
        return purchaseHistory
    }

    @Suppress("NestedCoroutine")
    override suspend fun fetchPurchasesInfo(serviceTariffs: List<ServiceTariff>): List<Product> {
        val billingResponseCode = billingClient.suspendStartConnection()
        if (billingResponseCode != 0) {
            return emptyList()
        }

        val productsInfo = mutableListOf<Product>()

        // Flattens every tariff's product id, e.g. tariffs [a, b] and [c] give [a, b, c].
        val productsIds = serviceTariffs.map { serviceTariff ->
            serviceTariff.tariffs.map { tariff ->
                tariff.productId
            }
        }.flatten()

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(productsIds)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        // coroutineScope returns only after the async child finishes, so productsInfo is complete
        // when returned.
        coroutineScope {
            async {
                val response = billingClient.suspendQuerySkuDetails(params)
                // A SKU matching no tariff is skipped; when several tariffs list it, the first in
                // serviceTariffs wins.
                response.forEach { skuDetails ->
                    val serviceTariff = serviceTariffs.firstOrNull { serviceTariff ->
                        serviceTariff.tariffs.any { tariff ->
                            tariff.productId == skuDetails.sku
                        }
                    }
                    serviceTariff?.let {
                        // True only if the SKU appears in the cached history, so with no fetched
                        // history every product is inactive.
                        val isActive = purchaseHistory?.map {
                            it.productId
                        }?.contains(skuDetails.sku) ?: false
                        productsInfo.add(Product(skuDetails, serviceTariff, isActive))
                    }
                }
            }
        }
        return productsInfo
    }

    /**
     * Suspends until finishBuying resumes it, returning the first purchase's original JSON or
     * throwing the failure passed in; if no OK result arrives it stays suspended.
     */
    override suspend fun makePurchase(activity: Activity, product: Product): String? =
        suspendCoroutine { c ->
            buyContinuation = c
            // Replaces the current subscription at once and charges the prorated price, using the
            // first cached history token or else a fixed string.
            val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE)
                .setOldSkuPurchaseToken(
                    (purchaseHistory as List<PaymentHistory.Data.PurchaseHistory?>).firstOrNull()?.purchaseToken
                        ?: "oldPurchaseToken"
                )
                .build()

            // Rebuilds the SKU details from the JSON kept in the Product.
            val skuDetails = SkuDetails(product.skuDetailsJson)
            val billingUpdateParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .setSubscriptionUpdateParams(updateParams)
                .build()

            // The returned result is not checked; the outcome arrives through onPurchasesUpdated.
            billingClient.launchBillingFlow(activity, billingUpdateParams)
        }

    /**
     * Returns the first active subscription purchase; throws PurchaseNotFoundException when the
     * connection fails or the list is empty.
     */
    override suspend fun restoreCurrentPurchase(): Purchase {
        var purchase: Purchase? = null
        val responseCode = billingClient.suspendStartConnection()
        if (responseCode == 0) {
            val purchaseResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
            purchase = purchaseResult.purchasesList.firstOrNull()
        }
        return purchase ?: throw PurchaseNotFoundException()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        launch {
            // Posted for every result, including OK.
            analyticService.post(SubscriptionErrorEvent(PurchaseException.BillingException(billingResult.responseCode)))
            val responseCode = billingClient.suspendStartConnection()
            // On a failed reconnect nothing is emitted and the pending purchase is not resumed.
            if (responseCode != 0) {
                return@launch
            }
            // Only OK falls through to finishing the purchase; every other code emits its mapped
            // value and returns, leaving buyContinuation set.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.Ok)
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.UserCanceled)
                    return@launch
                }
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.DeveloperError)
                    return@launch
                }
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.BillingUnavailable)
                    return@launch
                }
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.ServiceDisconnected)
                    // Tries to reconnect after a disconnect; the outcome is ignored.
                    billingClient.suspendStartConnection()
                    return@launch
                }
                else -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.Undefined)
                    return@launch
                }
            }
            try {
                // A null list fails the purchase with EmptyPurchaseException, while an empty list
                // succeeds with a null result.
                if (purchases == null) {
                    val e = PurchaseException.EmptyPurchaseException()
                    analyticService.post(SubscriptionErrorEvent(e))
                    finishBuying(Result.failure(e))
                    return@launch
                }
                finishBuying(Result.success(purchases.firstOrNull()?.originalJson))
            } catch (e: Throwable) {
                analyticService.post(SubscriptionErrorEvent(e))
            }
        }
    }

    private suspend fun BillingClient.suspendStartConnection(): Int {
        // Resumes once with the setup response code; the isActive check avoids resuming a
        // cancelled or already-resumed continuation, and a later disconnect does nothing.
        return suspendCancellableCoroutine { c ->
            startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (c.isActive) {
                        c.resume(billingResult.responseCode)
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    private suspend fun BillingClient.suspendQuerySkuDetails(skuDetailsParams: SkuDetailsParams): List<SkuDetails> {
        // Any non-OK result yields an empty list, which leaves fetchPurchasesInfo with no
        // products.
        return suspendCoroutine { c ->
            querySkuDetailsAsync(skuDetailsParams) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    c.resume(skuDetailsList?.toList() ?: emptyList())
                } else {
                    c.resume(emptyList())
                }
            }
        }
    }

    private fun finishBuying(exception: Result<String?>) {
        // Clearing after resuming means a later result cannot resume the same continuation twice;
        // with no pending purchase this does nothing.
        buyContinuation?.resumeWith(exception)
        buyContinuation = null
    }

    private fun PurchaseHistoryRecord.convertToPurchaseHistory(): PaymentHistory.Data.PurchaseHistory {
        return PaymentHistory.Data.PurchaseHistory(
            productId = skus.first(),
            purchaseToken = purchaseToken,
            purchaseTime = purchaseTime
        )
    }

}
