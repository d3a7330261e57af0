/*
 * Coordinates subscription purchases between the store billing client (storePurchaseService) and
 * the backend billing service (seaBillingService), and publishes the results as state flows.
 * Construction subscribes to store billing response codes and to service-state changes, both
 * forwarded on the main dispatcher, registers as a user listener and launches a first refresh.
 * Refreshes and post-purchase completions go through startProcess, which cancels the previous job
 * so at most one such process is tracked at a time. Buying and restoring both forward a store
 * receipt to the backend and then start a completion process, while product selection combines
 * store products with a remote payment config and tariffs.
 */
package ru.lorveren.moretv.services.purchase

import android.app.Application
import android.os.Build
import android.util.Pair
import androidx.webkit.WebViewCompat
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.kodein.di.Kodein
import org.kodein.di.direct
import org.kodein.di.conf.global
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.extensions.parseLikePaymentConfig
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.models.purchases.Payment
import ru.lorveren.moretv.common.models.purchases.PaymentServiceResponse
import ru.lorveren.moretv.common.models.purchases.PaymentTariff
import ru.lorveren.moretv.common.models.purchases.toPaymentRequest
import ru.lorveren.moretv.common.models.purchases.toProduct
import ru.lorveren.moretv.common.modules.requests.PaymentsRequest
import ru.lorveren.moretv.common.modules.requests.ServiceRequest
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription
import ru.lorveren.moretv.common.modules.subscription.network.models.Option
import ru.lorveren.moretv.common.modules.support.models.PaymentConfig
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseException
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService.PurchaseServiceState
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService.PurchaseState
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService.PurchaseUpdateReason
import ru.lorveren.moretv.common.services.purchaseservice.refactor.more.SeaBillingService
import ru.lorveren.moretv.common.services.purchaseservice.refactor.stores.StorePurchaseService
import ru.lorveren.moretv.common.services.purchaseservice.refactor.stores.StorePurchaseService.BillingResponseCode
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.services.userservice.UserService
import ru.lorveren.moretv.common.utils.DeviceInfoHelper
import ru.lorveren.moretv.common.utils.EntityScope

/**
 * The constructor is private, so instances come only from getInstance in the companion object.
 */
class PurchaseServiceImpl private constructor(private val application: Application,
                          userService: UserService,
                          private val seaBillingService: SeaBillingService,
                          private val storePurchaseService: StorePurchaseService,
                          private val preferencesStorageRepository: PreferencesStorageRepository) : PurchaseService, UserService.Listener, CoroutineScope {

    /**
     * The getter reads scope each time it is called, and scope is initialized before the init
     * block runs, so launchIn(this) and launchCatching run on the IO-backed EntityScope.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val scope = EntityScope(Dispatchers.IO)

    /**
     * Keeps the store products (first) and the active subscription or null (second) together, so a
     * refresh can replace both in one emission.
     */
    private val _subscriptionPairState: MutableStateFlow<Pair<List<Product>, NewPaymentSubscription?>> = MutableStateFlow(Pair(emptyList(), null))
    override val activeSubscription: NewPaymentSubscription? get() = _subscriptionPairState.value.second
    /**
     * The map has no de-duplication, so when only the products change, the same subscription is
     * emitted again.
     */
    override val activeSubscriptionState: Flow<NewPaymentSubscription?> get() = _subscriptionPairState.map { it.second }

    private val _availableForBuyProductState: MutableStateFlow<Product?> = MutableStateFlow(null)
    override val availableForBuyProduct: Product? get() = _availableForBuyProductState.value
    override val availableForBuyProductState: StateFlow<Product?> get() = _availableForBuyProductState.asStateFlow()

    /**
     * Starts as Undefine, is set to Pending by refresh and buy, and is set to Ready only at the
     * end of internalRefresh.
     */
    private val _serviceChangedState: MutableStateFlow<PurchaseServiceState> = MutableStateFlow(PurchaseServiceState.Undefine)
    override val serviceState: PurchaseServiceState get() = _serviceChangedState.value

    /**
     * Holds the reason of the latest refresh and is only written in internalRefresh.
     */
    private val _serviceReasonState: MutableStateFlow<PurchaseUpdateReason?> = MutableStateFlow(null)

    /**
     * Cached by fetchPaymentConfiguration; it is null before the first fetch and after a failed or
     * non-JSON fetch.
     */
    private val _currentPaymentConfigState: MutableStateFlow<PaymentConfig?> = MutableStateFlow(null)
    val paymentConfig: PaymentConfig? get() = _currentPaymentConfigState.value

    /**
     * Cached by fetchPaymentServiceResponse; prepareMapPayment reads it, so it stays null until
     * that fetch has run.
     */
    private val _currentTariffsState: MutableStateFlow<List<PaymentTariff>?> = MutableStateFlow(null)
    val tariffs: List<PaymentTariff>? get() = _currentTariffsState.value

    private val _purchaseBuyState: MutableStateFlow<PurchaseState> = MutableStateFlow(PurchaseState.Undefine)
    override val purchaseBuyState: StateFlow<PurchaseState> get() = _purchaseBuyState.asStateFlow()

    private val gson = Gson()

    override val listeners = MulticastDelegate<PurchaseService.Listener>()

    init {
        // Each response code from the store is passed to applyBillingResponseCode on the main
        // dispatcher by updateBillingResponseCode.
        storePurchaseService.purchaseBillingResponseCode.onEach { updateBillingResponseCode(it) }.launchIn(this)

        // A StateFlow skips equal values, so serviceStateChanged runs once per distinct state,
        // starting with the current value when collection begins.
        _serviceChangedState.onEach {
            withContext(Dispatchers.Main) {
                serviceStateChanged(it)
            }
        }.launchIn(this)

        // Registering here makes userWasChanged start a new refresh whenever the user changes.
        userService.multicast.addDelegate(this)
        // Going through startProcess means a later refresh, for example from a user change,
        // cancels this first one.
        startProcess { refresh() }
    }

    override suspend fun refresh(reason: PurchaseUpdateReason) = internalRefresh(reason)

    override suspend fun buy(product: Product) {
        // A product whose paymentMethodId is 1 returns at once without any store flow.
        if (product.paymentMethodId == 1) return

        val activity = activity(application) ?: return
        // Pending is emitted before the store flow, and the early returns below leave it in place
        // with no completion started.
        _serviceChangedState.emit(PurchaseServiceState.Pending)
        val receipt = storePurchaseService.makePurchase(activity, product)
        if (receipt.isNullOrEmpty()) return

        // The flag is true here and false in restorePurchases, which is what separates a new
        // purchase from a restore when the receipt is sent.
        seaBillingService.sendReceipt(receipt, appsFlyerDeviceInfo, true)
        // The completion runs as a tracked process, so it cancels any refresh in progress and is
        // itself cancelled by the next startProcess call.
        startProcess { buyCompletion() }

    }

    @Throws(Exception::class)
    override suspend fun restorePurchases() {
        // Failures from the store or the backend reach the caller, as the @Throws annotation
        // declares, and no completion is started.
        val receipt = storePurchaseService.restoreCurrentPurchase().originalJson
        seaBillingService.sendReceipt(receipt, appsFlyerDeviceInfo, false)
        startProcess { restoreCompletion() }

    }

    override suspend fun changeAutoRenewing(subscriptionId: String, enable: Boolean) {
        seaBillingService.changeAutoRenewing(subscriptionId, enable)
    }

    override suspend fun checkActiveSubscription() = checkSubscription()

    /**
     * The config and tariffs are fetched one after the other and both are cached in their state
     * flows as a side effect.
     */
    override suspend fun fetchAvailableProduct(): Product? {
        val config = fetchPaymentConfiguration()
        val response = fetchPaymentServiceResponse()
        val tariffs = response?.tariffs
        val options = response?.options ?: emptyList()

        // Products are reused from the pair when it is non-empty; otherwise the chain runs: store
        // purchase history, backend available products, then store price info. The result is not
        // written back to the pair, so with an empty pair every call repeats all three calls.
        val products = _subscriptionPairState.value.first.takeIf { it.isNotEmpty() } ?: run {
            val purchaseHistory = storePurchaseService.fetchPurchaseHistory() ?: emptyList()
            val subscriptions = seaBillingService.getAvailableProducts(purchaseHistory)
            storePurchaseService.fetchPurchasesInfo(subscriptions)
        }
        val product =
            prepareProduct(7547, products, options, tariffs, config)
        _availableForBuyProductState.emit(product)
        return product
    }

    /**
     * Uses the cached tariffs, so it returns null if fetchPaymentServiceResponse has not run; the
     * config falls back to a fresh fetch when nothing is cached.
     */
    override suspend fun prepareMapPayment(product: Product): Payment? = withContext(Dispatchers.IO) {
        val info = appsFlyerDeviceInfo
        val tariff = tariffs?.firstOrNull { tariff ->
            tariff.id == product.paymentTariffId && tariff.getPaymentMethod(1) != null
        }
        val config = paymentConfig ?: fetchPaymentConfiguration()
        if (tariff == null || config == null) return@withContext null

        // When several methods match payment system 1 and the product's method id, the last one is
        // used; a failed PaymentsRequest also yields null.
        val request = tariff.paymentMethods?.lastOrNull { method ->
            method.paymentSystemId == 1 && method.id == product.paymentMethodId
        }?.toPaymentRequest(
            tariffId = tariff.id,
            successUrl = config.redirectUrl?.successUrl,
            failUrl = config.redirectUrl?.failUrl,
            deviceInfo = info
        ) ?: return@withContext null

        return@withContext PaymentsRequest().process(request).getOrNull()
    }

    /**
     * Built again on every access from the advertising id, the appsflyer id taken from global
     * Kodein and the OS release; the third argument is always true.
     */
    private val appsFlyerDeviceInfo: AppsFlyerDeviceInfo
        get() {
            val advertisingId = DeviceInfoHelper.advertisingID
            val appsflyerId = Kodein.global.direct.instance<AppSettingsService>().appsflyerId
            val os = Build.VERSION.RELEASE
            return AppsFlyerDeviceInfo(appsflyerId, os, true, advertisingId)
        }

    /**
     * The last active subscription counts as current. If it equals the cached one, it is returned
     * without emitting or notifying. Otherwise the subscription half of the pair is replaced, the
     * products are kept and listeners are notified on Main. An empty list gives null, which is a
     * change when a subscription was active.
     */
    override suspend fun fetchActiveSubscription() = withContext(Dispatchers.IO) {
        val subscribes = seaBillingService.getActiveSubscriptions()
        val subscription = subscribes.lastOrNull()
        if (subscription == activeSubscription) return@withContext subscription
        _subscriptionPairState.emit(Pair(_subscriptionPairState.value.first, subscription))
        withContext(Dispatchers.Main) {
            notifyActiveSubscriptionChanged()
        }
        subscription
    }

    override suspend fun changeBuyState(state: PurchaseState) {
        _purchaseBuyState.emit(state)
    }

    override fun userWasChanged() { //cancel refreshing task
        startProcess { refresh() }
    }


    /**
     * Holds the job from the latest startProcess call; it is replaced on every call.
     */
    private var activeProcessJob: Job? = null
    /**
     * Cancels the previous job before launching the new one. For example, if the init refresh is
     * still running when userWasChanged fires, it is cancelled and a new refresh starts.
     */
    fun startProcess(block: suspend () -> Unit) {
        activeProcessJob?.cancel()
        activeProcessJob = this.launchCatching {
            block()
        }
    }

    /**
     * Each fetch is wrapped in runCatching inside async, so a failure in one neither cancels the
     * other nor fails the coroutineScope. The old pair and product are taken first so a change can
     * be detected at the end.
     */
    private suspend fun internalRefresh(reason: PurchaseUpdateReason): Unit = coroutineScope {
        _serviceChangedState.emit(PurchaseServiceState.Pending)
        _serviceReasonState.emit(reason)
        val pair = _subscriptionPairState.value
        val product = _availableForBuyProductState.value

        val newSubscriptionsDiffered = async {
            runCatching {
                seaBillingService.getActiveSubscriptions()
            }
        }
        val newProductsDiffered = async {
            runCatching {
                getAvailableProduct()
            }
        }

        val newSubscriptions = newSubscriptionsDiffered.await()
        val newProducts = newProductsDiffered.await()

        val subscriptions = newSubscriptions.getOrNull()
        // When a Buy refresh gets an empty subscription list, it throws before anything is
        // emitted, so the pair and product keep their old values and the service state stays
        // Pending.
        if (subscriptions != null && reason is PurchaseUpdateReason.Buy && subscriptions.isEmpty()) {
            throw PurchaseException.SubcriptionNotFoundException()
        }

        // A failed fetch falls back to the old values. If the subscription fetch fails with old
        // subscription S, the fallback list [S] gives S; a successful [] gives null; a successful
        // [A, B] gives B.
        val productsPair = newProducts.getOrDefault(pair.first)
        val subscriptionPair = newSubscriptions.getOrDefault(listOf(pair.second)).lastOrNull()
        val resultPair = Pair(productsPair, subscriptionPair)

        val productDeferred = async {
            runCatching {
                newProductDiffered()
            }
        }

        // If newProductDiffered fails, the product becomes null, which clears
        // availableForBuyProduct.
        val newProduct = productDeferred.await().getOrNull()
        // The order is pair, then product, then Ready, so an observer that sees Ready finds both
        // values already updated.
        _subscriptionPairState.emit(resultPair)
        _availableForBuyProductState.emit(newProduct)
        _serviceChangedState.emit(PurchaseServiceState.Ready)

        //error, if get error for get all data
        if (newSubscriptions.isFailure && newProducts.isFailure && newProducts.isFailure) {
            // This throw happens after Ready and the fallback values have been emitted, and it
            // skips the listener notification below.
            throw newSubscriptions.exceptionOrNull() ?: newProducts.exceptionOrNull() ?: return@coroutineScope
        }
        //notify, if data for products or subscriptions changed
        if (pair != resultPair || product != newProduct) {
            withContext(Dispatchers.Main) {
                notifyRefreshed(reason)
            }
        }
    }

    /**
     * applyBillingResponseCode always runs on the main dispatcher, whichever context emitted the
     * code.
     */
    private suspend fun updateBillingResponseCode(responseCode: BillingResponseCode) {
        withContext(Dispatchers.Main) {
            applyBillingResponseCode(responseCode)
        }
    }

    /**
     * Follows the same rules as fetchActiveSubscription but returns whether a subscription exists
     * and notifies with notifySubscriptionChecked. For example, with no cached subscription and an
     * empty backend list, it returns false without notifying.
     */
    private suspend fun checkSubscription() = withContext(Dispatchers.IO) {
        val subscribes = seaBillingService.getActiveSubscriptions()
        val subscription = subscribes.lastOrNull()
        if (subscription == activeSubscription) return@withContext subscription != null
        _subscriptionPairState.emit(Pair(_subscriptionPairState.value.first, subscription))
        withContext(Dispatchers.Main) {
            notifySubscriptionChecked()
        }
        subscription != null
    }

    /**
     * Only setting values marked as JSON are parsed; non-JSON values and failed reads give null.
     * The result is cached in every case, so a failed read replaces an earlier config with null.
     */
    private suspend fun fetchPaymentConfiguration(): PaymentConfig? = withContext(Dispatchers.IO) {
        val request = SettingRiddlerRequest("app.googleMapPaymentConfig")
        val settingConfig: SettingConfig? = request.read().getOrNull()
        val result = settingConfig?.let { config ->
            if (config.isValueJson) {
                gson.parseLikePaymentConfig(config.value)
            } else {
                null
            }
        }
        _currentPaymentConfigState.emit(result)
        result
    }

    /**
     * Asks for options to be included and keeps only the first entry; its tariffs, or null,
     * replace the cached tariffs.
     */
    private suspend fun fetchPaymentServiceResponse(): PaymentServiceResponse? = withContext(Dispatchers.IO) {
        val request = ServiceRequest()
        val paymentHash = mapOf("includes" to "options")
        val response = request.read(params = paymentHash).getOrNull()?.firstOrNull()
        _currentTariffsState.emit(response?.tariffs)
        response
    }

    /**
     * isWebViewEnabled is true when no current WebView package is found. A tariff-based product is
     * chosen only when that flag is false, the config returns a non-empty currency for buildCode,
     * a tariff with payment method 1 exists, and both the first store product's currency and that
     * tariff's first map method currency equal the config currency. For example, with config A,
     * store A and map A the product is converted; with store B the first store product is used.
     */
    private suspend fun prepareProduct(
        buildCode: Int,
        products: List<Product>,
        mapOptions: List<Option>,
        tariffs: List<PaymentTariff>?,
        paymentConfig: PaymentConfig?
    ): Product? = withContext(Dispatchers.IO) {
        var productResult: Product? = null
        val isWebViewEnabled = WebViewCompat.getCurrentWebViewPackage(application.applicationContext) == null
        val isIgnoreBuildCodes = preferencesStorageRepository.isIgnoreBuildCode()
        val validConfigCurrency = paymentConfig?.getValidCurrency(buildCode, isIgnoreBuildCodes)
        val googlePlayCurrency = products.firstOrNull()?.price?.currency
        // This uses the same firstOrNull filter as convertOption, so the map currency always comes
        // from the tariff that would be converted.
        val mapCurrency = tariffs?.firstOrNull { it.getPaymentMethod(1) != null }
            ?.paymentMethods?.firstOrNull { it.isMapPayment }?.price?.currency
        val convertOption = tariffs?.firstOrNull { it.getPaymentMethod(1) != null }

        if (!isWebViewEnabled && !validConfigCurrency.isNullOrEmpty()) {
            productResult = if (convertOption != null
                && googlePlayCurrency == validConfigCurrency
                && mapCurrency == validConfigCurrency
            ) {
                // If the conversion gives null, the first store product is used, or null when
                // there are no products.
                convertOption.toProduct(
                    1,
                    mapOptions
                ) ?: products.firstOrNull()
            } else {
                products.firstOrNull()
            }
        } else {
            productResult = products.firstOrNull()
        }
        productResult
    }

    companion object {
        /**
         * The first instance is kept for the life of the process; later getInstance calls return
         * it and ignore their arguments.
         */
        private var instance: PurchaseServiceImpl? = null
        fun getInstance(
            application: Application,
            userService: UserService,
            seaBillingService: SeaBillingService,
            storePurchaseService: StorePurchaseService,
            preferencesStorageRepository: PreferencesStorageRepository
        ): PurchaseServiceImpl =
            instance ?: PurchaseServiceImpl(
                application,
                userService,
                seaBillingService,
                storePurchaseService,
                preferencesStorageRepository
            ).also { instance = it }

    }

}
