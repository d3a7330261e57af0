/*
 * Sells and tracks Google Play subscriptions, keeping a cached snapshot of products and the latest
 * subscription that listeners are told about on the main thread. A refresh runs at construction
 * and after every user change: it loads subscriptions from seaBillingService and products through
 * Buyer, replaces the snapshot, and moves serviceState from pending to ready. Buyer turns the
 * callback-based BillingClient into suspend calls: buy parks a continuation that
 * onPurchasesUpdated later resumes with the backend receipt. startProcess cancels the previous
 * background job, so only the newest refresh keeps running.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.github.debop.kodatimes.toDateTime
import java.util.Date
import ru.lorveren.moretv.common.models.PaymentType
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.models.Receipt
import android.app.Application
import android.os.Build
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.joda.time.Days
import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.analytics.AnalyticService
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.modules.subscription.errors.PurchaseNotFoundException
import ru.lorveren.moretv.common.modules.subscription.network.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription
import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.userservice.UserService
import ru.lorveren.moretv.common.utils.DeviceInfoHelper
import ru.lorveren.moretv.common.utils.EntityScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Next charge date is one calendar month after purchaseTime; Joda's plusMonths clamps to the
 * month's last day when that day does not exist.
 */
private fun Purchase.convertToReceipt(
    product: Product
): Receipt {
    return Receipt(
        product = product,
        purchaseDate = Date(purchaseTime),
        nextChargeDate = Date(purchaseTime).toDateTime().plusMonths(1).toDate(),
        isAutoRenew = isAutoRenewing,
        type = PaymentType.GOOGLE_PLAY
    )
}

/**
 * Keeps only sku, purchase token and purchase time, in that constructor order.
 */
private fun PurchaseHistoryRecord.convertToPurchaseHistory(): PaymentHistory.Data.PurchaseHistory =
    PaymentHistory.Data.PurchaseHistory(sku, purchaseToken, purchaseTime)

/**
 * Open, with protected open productsJob and subscriptionsJob that subclasses can override;
 * launches default to Dispatchers.IO through the delegated EntityScope.
 */
open class GooglePlayPurchaseService(
    private val application: Application
) : KodeinGlobalAware, PurchaseService, UserService.Listener, CoroutineScope by EntityScope(Dispatchers.IO) {

    // Kodein's instance delegate resolves lazily from the global container on first access;
    // supplies backend products, subscriptions and receipt submission.
    private val seaBillingService by instance<SeaBillingService>()

    private val analyticService by instance<AnalyticService>()
    private val userService by instance<UserService>()

    override val listeners = MulticastDelegate<PurchaseService.Listener>()
    // Only a real change notifies, and the notification is posted to Main, so listeners hear it
    // after the setter returns and possibly after a later change.
    final override var serviceState = PurchaseService.State.undefine
        private set(value) {
            if (field != value) {
                field = value
                launch(Dispatchers.Main) {
                    listeners {
                        serviceStateNotification(this@GooglePlayPurchaseService, value)
                    }
                }
            }
        }

    // Products and subscription are swapped together so availableProducts and activeReceipt read
    // one snapshot; data-class equality lets internalRefresh tell whether anything changed.
    private data class LastSubscriptionData(
        val products: List<Product>,
        val subscription: PaymentSubscription?
    )
    private var subscriptionData = LastSubscriptionData(emptyList(), null)

    // Must be initialized before billingClient below, which registers it as purchase listener,
    // because property initializers run top to bottom.
    private val buyer = Buyer()

    // Latest job from startProcess, kept so the next call can cancel it.
    private var activeProcessJob: Job? = null

    override fun userWasChanged() {
        startProcess {
            refresh()
        }
    }

    // Registers for user changes and starts the first refresh as soon as the service is
    // constructed.
    init {
        userService.multicast.addDelegate(this)
        startProcess { refresh() }
    }

    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(buyer)
        .enablePendingPurchases()
        .build()

    private fun startProcess(block: suspend () -> Unit) {
        activeProcessJob?.cancel()
        activeProcessJob = launchCatching { block() }
    }

    override val availableProducts: List<Product> get() = subscriptionData.products
    override val activeReceipt: PaymentSubscription? get() = subscriptionData.subscription

    /**При UpdateReason.Buy бросает SubcriptionNotFoundException, если подписки не найдены*/
    override suspend fun refresh(reason: PurchaseService.UpdateReason?) {
        internalRefresh(reason)
    }

    // The Buy check runs before the snapshot and state are updated, so throwing there leaves
    // serviceState at pending.
    private suspend fun internalRefresh(reason: PurchaseService.UpdateReason?) {
        coroutineScope {
            serviceState = PurchaseService.State.pending

            // Compared with the new snapshot at the end to decide whether listeners are notified.
            val oldSubscriptionData = subscriptionData

            // coroutineScope returns only after its async child finishes, so the subscriptions
            // request completes before productsJob starts.
            val subscriptionsResult = subscriptionsJob().await()

            val products = productsJob().await()

            // Only a successful but empty subscription list counts as not found; a failed request
            // never throws here.
            if (subscriptionsResult.getOrNull()
                    .let { reason == PurchaseService.UpdateReason.Buy && it?.isEmpty() == true }
            ) {
                throw PurchaseException.SubcriptionNotFoundException()
            }

            // Each part falls back on its own: products keep the previous list on failure; on
            // success the subscription is the list's last element (e.g. [A, B] gives B, [] gives
            // null), on failure the previous one.
            subscriptionData = LastSubscriptionData(
                products.getOrDefault(availableProducts),
                if (subscriptionsResult.isSuccess) {
                    subscriptionsResult.getOrNull().orEmpty().lastOrNull()
                } else {
                    listOf(subscriptionData.subscription).lastOrNull()
                }
            )
            serviceState = PurchaseService.State.ready

            when {
                // A single failure is absorbed by the fallbacks; only when both fail is the
                // subscriptions error rethrown, after the snapshot and ready state are already
                // set.
                subscriptionsResult.isFailure && products.isFailure ->
                    (subscriptionsResult.exceptionOrNull() ?: products.exceptionOrNull())?.let { throw it }
            }

            // Listeners hear about a refresh only when the snapshot actually differs from the one
            // taken at the start.
            if (oldSubscriptionData != subscriptionData) withContext(Dispatchers.Main) {
                listeners { refreshNotification(this@GooglePlayPurchaseService, reason) }
            }
        }
    }


    // Failures are wrapped in Result so internalRefresh can fall back instead of aborting.
    protected open suspend fun productsJob(): Deferred<Result<List<Product>>> {
        return coroutineScope {
            async { runCatching { buyer.refreshProducts() } }
        }
    }

    protected open suspend fun subscriptionsJob(): Deferred<Result<List<PaymentSubscription>>> {
        return coroutineScope {
            async { runCatching { seaBillingService.subscriptions() } }
        }
    }

    // Suspends until finishBuying resumes the purchase; the receipt is discarded and a failed
    // result is thrown here.
    override suspend fun buy(product: Product) {
        buyer.buy(product)
    }

    // Throws PurchaseNotFoundException without refreshing when Google Play holds no subscription
    // purchase.
    override suspend fun restorePurchases() {
        buyer.restorePurchases()
        refresh()
    }

    // Holds at most one pending buy continuation, which BillingClient purchase updates resume.
    private inner class Buyer : KodeinGlobalAware, PurchasesUpdatedListener {

        private var buyContinuation: Continuation<Receipt>? = null
        private var currentProduct: Product? = null

        /**
         * Any non-OK code or missing purchase becomes a failed result; otherwise only the first
         * purchase is sent to the backend and the active receipt is picked from the reply.
         */
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
            launch {
                finishBuying(runCatching {
                    val purchase = purchases?.firstOrNull()
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchase == null) {
                        throw PurchaseNotFoundException()
                    }
                    val receipts = seaBillingService.sendReceipt(purchase.originalJson, getAppsFlyerDeviceInfo(), true)
                    getActiveReceipt(receipts)
                })
            }
        }

        /**
         * Keeps backend products in their order, dropping those Google Play returned no details
         * for; e.g. backend [a, b, c] with details for a and c gives [a, c].
         */
        suspend fun refreshProducts(): List<Product> {
            return coroutineScope {
                billingClient.suspendStartConnection()
                val products = seaBillingService.products()
                val skuDetailsParams = SkuDetailsParams.newBuilder()
                    .setSkusList(products.map { it.skuId })
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
                val skuDetails = billingClient.suspendQuerySkuDetails(skuDetailsParams)
                products.filter { product -> skuDetails.any { it.sku == product.skuId } }
            }
        }


        /**
         * Settings are fetched from global Kodein on each call; limitedTracking is always true.
         */
        private fun getAppsFlyerDeviceInfo(): AppsFlyerDeviceInfo {
            return AppsFlyerDeviceInfo(
                advertisingID = DeviceInfoHelper.advertisingID,
                afDeviceId = Kodein.global.direct.instance<AppSettingsService>().appsflyerId,
                afDeviceOs = Build.VERSION.RELEASE,
                limitedTracking = true
            )
        }

        /**
         * Keeps receipts whose estimate falls on a later calendar day than the purchase and
         * returns the first; first() throws NoSuchElementException when none qualify, which
         * onPurchasesUpdated's runCatching turns into a failed result.
         */
        private fun getActiveReceipt(receipts: List<Receipt>): Receipt {
            return receipts.filter {
                Days.daysBetween(
                    it.purchaseDate.toDateTime().withTimeAtStartOfDay(),
                    it.estimate.toDateTime().withTimeAtStartOfDay()
                ).days > 0
            }.first()
        }

        /**
         * Updates with no buy in progress are dropped; clearing after resuming stops a second
         * update from resuming the same continuation.
         */
        fun finishBuying(result: Result<Receipt>) {
            buyContinuation ?: return
            buyContinuation?.resumeWith(result)
            buyContinuation = null
        }


        /**
         * The continuation is stored before launching the flow so onPurchasesUpdated can find it;
         * SkuDetails are rebuilt from the product's stored JSON.
         */
        suspend fun buy(product: Product): Receipt {
            return suspendCoroutine { continuation ->
                serviceState = PurchaseService.State.pending
                currentProduct = product
                buyContinuation = continuation
                val skuDetails = SkuDetails(product.skuDetailsJson)
                val billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE)
                    .build()
                application.activity()?.let {
                    billingClient.launchBillingFlow(it, billingFlowParams)
                }

            }
        }

        /**
         * A null details list from Billing resumes as an empty list.
         */
        private suspend fun BillingClient.suspendQuerySkuDetails(
            skuDetailsParams: SkuDetailsParams
        ): List<SkuDetails> {
            return suspendCoroutine { continuation ->
                querySkuDetailsAsync(skuDetailsParams) { _, skuDetailsList ->
                    continuation.resume(skuDetailsList.orEmpty())
                }
            }
        }

        /**
         * Resumes with the setup response code; the isActive check prevents resuming a cancelled
         * or already resumed continuation.
         */
        private suspend fun BillingClient.suspendStartConnection(): Int =
            suspendCancellableCoroutine { continuation ->
                startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (continuation.isActive) continuation.resume(billingResult.responseCode)
                    }

                    override fun onBillingServiceDisconnected() = Unit
                })
            }


        /**
         * Reads cached subscription purchases synchronously and sends only the first, with false
         * as the last argument, unlike the true sent after a purchase.
         */
        suspend fun restorePurchases() {
            val receipts = billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList ?: listOf()
            val receipt = receipts.firstOrNull() ?: throw PurchaseNotFoundException()
            val info = getAppsFlyerDeviceInfo()
            seaBillingService.sendReceipt(receipt.originalJson, info, false)
        }
    }
}
