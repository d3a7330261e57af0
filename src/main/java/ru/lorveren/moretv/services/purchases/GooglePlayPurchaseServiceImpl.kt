/*
 * Wraps the Play Billing client in one shared instance that loads subscription details, starts
 * purchase flows and reports their outcomes to coroutines. The callback APIs of BillingClient
 * become suspend functions (suspendStartConnection, suspendQuerySkuDetails), and each operation
 * connects again before it queries. A purchase call stores its continuation in buyContinuation.
 * The client later calls onPurchasesUpdated, which turns the response code into a value on
 * purchaseBillingResponseCode and, on OK, resumes that continuation through finishBuying. Purchase
 * history is loaded into a state flow at construction, and fetchPurchaseInfo reads it to mark
 * products that were already bought.
 */
package ru.lorveren.moretv.services.purchases

import android.app.Activity
import android.app.Application
import android.util.Log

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
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.SubscriptionErrorEvent
import ru.lorveren.moretv.common.modules.subscription.errors.PurchaseNotFoundException
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseException
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService
import ru.lorveren.moretv.purchase.google_api.createProduct
import ru.lorveren.moretv.purchase_api.StorePurchaseService
import ru.lorveren.moretv.purchase_api.models.Option
import ru.lorveren.moretv.purchase_api.models.PaymentHistory
import ru.lorveren.moretv.purchase_api.models.PaymentTariff
import ru.lorveren.moretv.purchase_api.models.Product

/**
 * Uses the private constructor, so instances come only from getInstance; every launch in this
 * class runs in the scope built by EntityScope with Dispatchers.IO.
 */
class GooglePlayPurchaseServiceImpl private constructor(
    application: Application,
    private val analyticService: AnalyticService,
) : GoogleStorePurchaseService, PurchasesUpdatedListener,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    companion object {

        /**
         * Holds the shared service; it is set on the first getInstance call.
         */
        private var instance: GooglePlayPurchaseServiceImpl? = null

        fun getInstance(
            application: Application,
            analyticService: AnalyticService
        ): GooglePlayPurchaseServiceImpl {
            // Later calls return the first instance and ignore the application and analyticService
            // they pass.
            return instance ?: GooglePlayPurchaseServiceImpl(
                application,
                analyticService
            ).also { instance = it }
        }
    }

    /**
     * Registers this object as the purchases listener, so results of launchBillingFlow arrive in
     * onPurchasesUpdated.
     */
    internal val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Stays null until a history fetch connects, and becomes null again if the record list comes
     * back null.
     */
    private val _purchaseHistoryFlow =
        MutableStateFlow<List<PaymentHistory.Data.PurchaseHistory>?>(null)

    // храним последние данные о покупках для дальнейших сравнений
    internal val purchaseHistory get() = _purchaseHistoryFlow.value

    /**
     * Has no replay or buffer, so a code emitted while nobody collects is dropped.
     */
    private val _purchaseBillingResponseCode =
        MutableSharedFlow<StorePurchaseService.BillingResponseCode>()

    override val purchaseBillingResponseCode: SharedFlow<StorePurchaseService.BillingResponseCode> =
        _purchaseBillingResponseCode.asSharedFlow()

    /**
     * Holds the suspended purchase call that waits for onPurchasesUpdated; there is only one slot,
     * so a second purchase call replaces the first continuation.
     */
    private var buyContinuation: Continuation<String?>? = null

    init {
        // Connects and fills the purchase history in the background as soon as the service is
        // created.
        launch {
            billingClient.suspendStartConnection()
            fetchPurchaseHistory()
        }
    }

    /**
     * Returns the first purchase from the subscription query, and throws PurchaseNotFoundException
     * when the connection is not OK or the list is empty.
     */
    override suspend fun restoreCurrentPurchase(): Purchase {
        var purchaseResult: Purchase? = null

        if (billingClient.suspendStartConnection() == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
                .purchasesList.firstOrNull()?.let {
                    purchaseResult = it
                }
        }

        return purchaseResult ?: throw PurchaseNotFoundException()
    }

    /**
     * Returns null when the connection fails or when no returned SkuDetails has the requested sku.
     */
    override suspend fun fetchPurchaseInfo(
        skuId: String,
        paymentTariff: PaymentTariff,
        options: List<Option>
    ): Product? {
        if (billingClient.suspendStartConnection() != BillingClient.BillingResponseCode.OK) {
            return null
        }
        var resultProduct: Product? = null
        val skuList = listOf(skuId)
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            .build()
        // coroutineScope waits for the async child to finish, so resultProduct is filled before it
        // is returned.
        coroutineScope {
            async {
                billingClient.suspendQuerySkuDetails(params).forEach { skuDetail ->
                    if (skuDetail.sku == skuId) {
                        // Is true when a history record has the same product id; for example,
                        // history ids ["a","b"] and skuId "b" give true, and a null history gives
                        // false.
                        val isFamilyGroup =
                            purchaseHistory?.map { it.productId }?.contains(skuDetail.sku) ?: false
                        resultProduct = createProduct(
                            skuDetail,
                            paymentTariff,
                            options,
                            isFamilyGroup
                        )
                    }
                }
            }
        }
        return resultProduct
    }

    /**
     * Stays suspended until finishBuying resumes it, which happens only in the OK branch of
     * onPurchasesUpdated.
     */
    override suspend fun makePurchase(activity: Activity, product: Product): String? {
        return suspendCoroutine { continuation ->
            buyContinuation = continuation
            val skuDetails =
                SkuDetails(product.skuDetailsJson)
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            billingClient.launchBillingFlow(activity, flowParams)
        }
    }

    // запрос для замены подписки/Даунгрейда/Апгрейда
    override suspend fun makePurchaseDowngradeOrUpgrade(
        activity: Activity,
        product: Product,
        currentPurchaseToken: String
    ): String? {
        // Uses the same continuation slot as makePurchase; the replacement is tied to the
        // currentPurchaseToken argument.
        return suspendCoroutine { continuation ->
            buyContinuation = continuation
            // to replace SKU
            val oldSkuParams =
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setSubscriptionReplacementMode(2)
                    .setOldPurchaseToken(currentPurchaseToken)
                    .build()

            val oldSkuPurchaseToken: String =
                purchaseHistory?.firstOrNull()?.purchaseToken ?: "oldPurchaseToken"

            Log.d("#google", "makePurchase: $oldSkuPurchaseToken")

            val skuDetails = SkuDetails(product.skuDetailsJson)

            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setSubscriptionUpdateParams(oldSkuParams)
                .build()

            billingClient.launchBillingFlow(activity, flowParams)
        }
    }

    // запрашивает историю покупок и обновляет локальные значения
    private suspend fun fetchPurchaseHistory(): List<PaymentHistory.Data.PurchaseHistory>? {
        // On a failed connection it returns null without emitting, so the flow keeps its previous
        // value.
        if (billingClient.suspendStartConnection() != BillingClient.BillingResponseCode.OK) {
            return null
        }
        // A null record list is emitted as null rather than as an empty list.
        val purchaseHistory: List<PaymentHistory.Data.PurchaseHistory>? =
            billingClient.queryPurchaseHistory(BillingClient.SkuType.SUBS).purchaseHistoryRecordList?.map {
                convertToPurchaseHistory(it)
            }
        _purchaseHistoryFlow.emit(purchaseHistory)
        return purchaseHistory
    }

    // вызывается billingClient при обновлении покупок
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Handles each callback in its own coroutine; it first posts a SubscriptionErrorEvent with
        // the response code for every result, including OK.
        launch {
            analyticService.post(SubscriptionErrorEvent(PurchaseException.BillingException(billingResult.responseCode)))
            // переподключаем клиента перед обработкой ответа
            if (billingClient.suspendStartConnection() != BillingClient.BillingResponseCode.OK) {
                // If reconnecting fails, it emits no code and leaves buyContinuation untouched.
                return@launch
            }
            Log.d(
                "#google",
                "onPurchasesUpdated code: ${billingResult.responseCode}, message: ${billingResult.debugMessage}"
            )
            // по коду ответа отправляет соответствующее значение в поток
            when (billingResult.responseCode) {
                // Emits the disconnect code and then reconnects, ignoring the result of the new
                // connection.
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.ServiceDisconnected)
                    billingClient.suspendStartConnection()
                }
                BillingClient.BillingResponseCode.OK -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.Ok)
                    // Exceptions thrown while the waiting caller is resumed are sent to analytics
                    // instead of reaching the launch.
                    try {
                        // A null list resumes the caller with EmptyPurchaseException.
                        if (purchases == null) {
                            val exception = PurchaseException.EmptyPurchaseException()
                            analyticService.post(SubscriptionErrorEvent(exception))
                            finishBuying(Result.failure(exception))
                            return@launch
                        }
                        // Passes back only the first purchase's JSON, or null when the list is
                        // empty.
                        val purchaseResult = purchases.firstOrNull()
                        finishBuying(Result.success(purchaseResult?.originalJson))
                    } catch (ex: Throwable) {
                        analyticService.post(SubscriptionErrorEvent(ex))
                    }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.UserCanceled)
                }
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.DeveloperError)
                }
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.BillingUnavailable)
                }
                else -> {
                    _purchaseBillingResponseCode.emit(StorePurchaseService.BillingResponseCode.Undefined)
                }
            }
        }
    }

    /**
     * Opens a new connection with a fresh listener on every call and returns the setup response
     * code.
     */
    private suspend fun BillingClient.suspendStartConnection(): Int =
        suspendCancellableCoroutine { continuation ->
            startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Resumes only while the caller is still waiting, so a cancelled caller is not
                    // resumed.
                    if (continuation.isActive) {
                        continuation.resume(billingResult.responseCode)
                    }
                }

                // A disconnect after setup does not affect the suspended call.
                override fun onBillingServiceDisconnected() {
                }
            })
        }

    /**
     * A non-OK response and a null list both give an empty list, so callers see a failed query the
     * same as no results.
     */
    internal suspend fun BillingClient.suspendQuerySkuDetails(
        skuDetailsParams: SkuDetailsParams
    ): List<SkuDetails> = suspendCoroutine { continuation ->
        querySkuDetailsAsync(
            skuDetailsParams
        ) { responseCode, list ->
            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(list?.toList().orEmpty())
            } else {
                continuation.resume(emptyList())
            }
        }
    }

    private fun finishBuying(result: Result<String?>) {
        // Returns early when no purchase is waiting; otherwise resumeWith returns Unit, so the
        // slot is cleared and the same continuation cannot be resumed twice.
        buyContinuation?.resumeWith(result) ?: return
        buyContinuation = null
    }

    /**
     * Keeps only the first sku of the record; skus.first() throws NoSuchElementException if the
     * record has none.
     */
    private fun convertToPurchaseHistory(purchaseHistoryRecord: PurchaseHistoryRecord): PaymentHistory.Data.PurchaseHistory {
        return PaymentHistory.Data.PurchaseHistory(
            purchaseHistoryRecord.skus.first(),
            purchaseHistoryRecord.purchaseToken,
            purchaseHistoryRecord.purchaseTime
        )
    }
}
