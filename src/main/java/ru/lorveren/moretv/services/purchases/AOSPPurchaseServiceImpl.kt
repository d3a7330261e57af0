/*
 * Keeps the app's purchase state: it loads the user's active subscription from the billing
 * service, and it builds buyable products from a payment service response, its tariffs and a
 * payment config read from remote settings. Results are held in MutableStateFlows that back the
 * interface's getters and exposed flows, and listeners are called on the main thread. A refresh
 * runs whenever a new non-null user appears, and also once at construction if a user already
 * exists. startProcess cancels the previous job before starting a new one. prepareMapPayment reads
 * the tariffs cached by the fetch methods, so a fetch has to run before it.
 */
package ru.lorveren.moretv.services.purchases

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log

import androidx.webkit.WebViewCompat

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.modules.requests.PaymentStatusRequest
import ru.lorveren.moretv.common.modules.requests.PaymentsRequest
import ru.lorveren.moretv.common.modules.requests.ServiceRequest
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.modules.support.models.PaymentConfig
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseException
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.DeviceInfoHelper
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_base.MulticastDelegate
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.SeaBillingService
import ru.lorveren.moretv.purchase_api.extensions.toPaymentRequest
import ru.lorveren.moretv.purchase_api.extensions.toProduct
import ru.lorveren.moretv.purchase_api.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.purchase_api.models.Option
import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.PaymentServiceResponse
import ru.lorveren.moretv.purchase_api.models.PaymentStatus
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.PaymentTariff
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.user_api.UserService

class AOSPPurchaseServiceImpl private constructor(
    private val application: Application,
    private val userService: UserService,
    internal val seaBillingService: SeaBillingService,
    private val preferencesStorageRepository: PreferencesStorageRepository
) : PurchaseService, CoroutineScope by EntityScope(Dispatchers.IO) {

    companion object {
        private var instance: AOSPPurchaseServiceImpl? = null

        /**
         * Returns the stored instance when one exists, so arguments passed after the first call
         * are ignored. The first instance's init block has already started its collectors in that
         * instance's scope.
         */
        fun getInstance(
            application: Application,
            userService: UserService,
            seaBillingService: SeaBillingService,
            preferencesStorageRepository: PreferencesStorageRepository
        ): AOSPPurchaseServiceImpl =
            instance ?: AOSPPurchaseServiceImpl(application, userService, seaBillingService, preferencesStorageRepository).also {
                instance = it
            }
    }


    /**
     * Job of the refresh started by startProcess. It is kept so the next start can cancel it
     * before launching another.
     */
    private var activeProcessJob: Job? = null

    private val _activeSubscriptionState = MutableStateFlow<PaymentSubscriptionV3?>(null)
    private val _availableForBuyProductState = MutableStateFlow<Product?>(null)
    /**
     * Stays null until fetchAvailableProducts runs. It is set to null again when the single
     * product is not a map payment or no tariffs came back.
     */
    private val _availableForBuyProductsState = MutableStateFlow<List<Product>?>(null)
    private val _serviceChangedState =
        MutableStateFlow<PurchaseService.PurchaseServiceState>(PurchaseService.PurchaseServiceState.Undefine)
    /**
     * Reason given to the latest internalRefresh. It is null for refreshes triggered by a user
     * change.
     */
    private val _updateReasonState = MutableStateFlow<PurchaseService.PurchaseUpdateReason?>(null)
    private val _currentPaymentConfigState = MutableStateFlow<PaymentConfig?>(null)
    /**
     * Tariffs from the latest payment service response, or null when that read failed.
     */
    private val _currentTariffsState = MutableStateFlow<List<PaymentTariff>?>(null)
    private val _purchaseBuyState = MutableStateFlow<PurchaseService.PurchaseState>(PurchaseService.PurchaseState.Undefine)

    private val gson = Gson()

    /**
     * Read-through views of the cached flows, so prepareMapPayment sees whatever the last fetch
     * stored.
     */
    private val tariffs: List<PaymentTariff>? get() = _currentTariffsState.value
    private val paymentConfig: PaymentConfig? get() = _currentPaymentConfigState.value

    override val listeners: MulticastDelegate<PurchaseService.Listener> = MulticastDelegate()

    init {
        // Forwards each service state to listeners on the main thread. A StateFlow also hands its
        // current value to a new collector, so the initial Undefine is forwarded too.
        _serviceChangedState.onEach { state ->
            withContext(Dispatchers.Main) {
                listeners.invoke { serviceStateChanged(this@AOSPPurchaseServiceImpl, state) }
            }
        }.launchIn(this)

        // Because of filterNotNull and distinctUntilChanged, a refresh restarts only when a
        // different non-null user arrives. A null user emits nothing here.
        userService.userState.filterNotNull().distinctUntilChanged().onEach { user ->
            Log.d("#ref", "purchase service, user:$user")
            startProcess { internalRefresh(null) }
        }.launchIn(this)

        Log.d("#ref", "purchase service init, processID: ${Process.myPid()}")
        // Covers a user who is already present at construction. If userState also emits that user,
        // startProcess cancels whichever of the two refreshes started first.
        if (userService.currentUser != null) {
            startProcess { refresh() }
        }
    }

    override val activeSubscription: PaymentSubscriptionV3?
        get() = _activeSubscriptionState.value

    override val availableForBuyProduct: Product?
        get() = _availableForBuyProductState.value

    override val availableForBuyProducts: List<Product>?
        get() = _availableForBuyProductsState.value

    override val availableForBuyProductState: StateFlow<Product?>
        get() = _availableForBuyProductState.asStateFlow()

    override val availableForBuyProductsState: StateFlow<List<Product>?>
        get() = _availableForBuyProductsState.asStateFlow()

    override val activeSubscriptionState: Flow<PaymentSubscriptionV3?>
        get() = _activeSubscriptionState.asStateFlow()

    override val serviceChangedState: StateFlow<PurchaseService.PurchaseServiceState>
        get() = _serviceChangedState.asStateFlow()

    override val serviceState: PurchaseService.PurchaseServiceState
        get() = _serviceChangedState.value

    override val serviceUpdateReasonState: StateFlow<PurchaseService.PurchaseUpdateReason?>
        get() = _updateReasonState

    override val currentUpdateReason: PurchaseService.PurchaseUpdateReason?
        get() = _updateReasonState.value

    override val purchaseBuyState: StateFlow<PurchaseService.PurchaseState>
        get() = _purchaseBuyState.asStateFlow()

    override suspend fun refresh(reason: PurchaseService.PurchaseUpdateReason?) = internalRefresh(reason)

    override suspend fun buy(product: Product) { }

    @Throws(Exception::class)
    override suspend fun restorePurchases() { }

    override suspend fun changeAutoRenewing(subscriptionId: Int, enable: Boolean) {
        seaBillingService.changeAutoRenewing(subscriptionId, enable)
    }

    /**
     * Besides the boolean, this updates activeSubscription and may notify listeners, because it
     * goes through fetchActiveSubscription.
     */
    override suspend fun checkActiveSubscription(): Boolean = withContext(Dispatchers.IO) {
        fetchActiveSubscription() != null
    }

    /**
     * Reads the config and then the service response; both calls also replace the cached config
     * and tariffs. It then builds one product, with 8500 passed as appBuild, and publishes it.
     */
    override suspend fun fetchAvailableProduct(): Product? {
        val paymentConfig = fetchPaymentConfiguration()
        val paymentServiceResponse = fetchPaymentServiceResponse()
        val tariffs = paymentServiceResponse?.tariffs
        val mapOptions = paymentServiceResponse?.options ?: emptyList()
        val product = prepareProduct(8500, mapOptions, tariffs, paymentConfig)
        _availableForBuyProductState.emit(product)
        return product
    }

    /**
     * Same steps as fetchAvailableProduct, then a list built from every tariff with a method for
     * system 1, but only when the single product is a map payment. Example: a product that is not
     * a map payment gives products = null, so the result is listOf(product). The result is an
     * empty list's fallback, the single product, or null when there is no product.
     */
    override suspend fun fetchAvailableProducts(): List<Product>? {
        val paymentConfig = fetchPaymentConfiguration()
        val paymentServiceResponse = fetchPaymentServiceResponse()
        val tariffs = paymentServiceResponse?.tariffs
        val mapOptions = paymentServiceResponse?.options ?: emptyList()
        val product = prepareProduct(8500, mapOptions, tariffs, paymentConfig)
        _availableForBuyProductState.emit(product)
        val products = if (product != null && product.isMapPayment && tariffs != null) {
            prepareProducts(mapOptions, tariffs)
        } else null
        _availableForBuyProductsState.emit(products)
        return products?.takeIf { it.isNotEmpty() } ?: product?.let { listOf(it) }
    }

    /**
     * Needs a cached tariff whose id matches the product and that has a method for system 1. The
     * config is fetched again if none is cached. It returns null when either is missing, when no
     * method matches, or when the request fails.
     */
    override suspend fun prepareMapPayment(product: Product): Payment? = withContext(Dispatchers.IO) {
        val deviceInfo = this@AOSPPurchaseServiceImpl.getAppsFlyerDeviceInfo()
        val paymentTariff = tariffs?.firstOrNull { it.id == product.paymentTariffId && it.getPaymentMethod(1) != null }
        val paymentConfig = paymentConfig ?: fetchPaymentConfiguration()
        if (paymentTariff == null || paymentConfig == null) return@withContext null

        // The last map payment method of the tariff that matches the product
        val paymentRequestBody = paymentTariff.paymentMethods
            ?.lastOrNull { it.paymentSystemId == 1 && it.id == product.paymentMethodId }
            ?.toPaymentRequest(
                paymentTariff.id,
                paymentConfig.redirectUrl?.successUrl,
                paymentConfig.redirectUrl?.failUrl,
                deviceInfo
            )
            ?: return@withContext null

        // Sends the built body to the payments endpoint. getOrNull turns a failed request into
        // null instead of an exception.
        return@withContext PaymentsRequest(9, true, false)
            .process(paymentRequestBody).getOrNull()
    }

    /**
     * The last active subscription is treated as the current one. If it equals the cached value,
     * nothing is emitted and listeners are not called. Otherwise the state is updated and
     * listeners receive Refresh on the main thread. A null list yields null and clears any cached
     * subscription.
     */
    override suspend fun fetchActiveSubscription(): PaymentSubscriptionV3? = withContext(Dispatchers.IO) {
        val subscription = seaBillingService.getActiveSubscriptions()?.lastOrNull()
        if (subscription == this@AOSPPurchaseServiceImpl.activeSubscription) return@withContext subscription
        _activeSubscriptionState.emit(subscription)
        withContext(Dispatchers.Main) {
            listeners.invoke { purchasesUpdated(this@AOSPPurchaseServiceImpl, PurchaseService.PurchaseUpdateReason.Refresh) }
        }
        subscription
    }

    override suspend fun changeBuyState(state: PurchaseService.PurchaseState) {
        _purchaseBuyState.emit(state)
    }

    /**
     * A failed status read yields null rather than throwing.
     */
    override suspend fun checkTransactionStatus(transactionId: Int): PaymentStatus? =
        withContext(Dispatchers.IO) { PaymentStatusRequest(transactionId).read().getOrNull() }

    override suspend fun trackTransactionSuccess(product: Product, transactionId: Int) {}

    /**
     * Synchronized so that the init block and the user collector cannot both read the same old job
     * and then both launch a new one. The block runs in this service's IO-backed scope.
     */
    @Synchronized
    private fun startProcess(block: suspend() -> Unit) {
        activeProcessJob?.cancel()
        activeProcessJob = launchCatching { block.invoke() }
    }

    /**
     * Gathers the device values used in the payment request. The appsflyerId comes from the
     * globally registered AppSettingsService, so that binding must exist before a map payment is
     * prepared.
     */
    private fun getAppsFlyerDeviceInfo(): AppsFlyerDeviceInfo {
        val advertisingID = DeviceInfoHelper.advertisingID
        val appsflyerId = Kodein.global.direct.instance<AppSettingsService>().appsflyerId
        return AppsFlyerDeviceInfo(appsflyerId, Build.VERSION.RELEASE, true, advertisingID)
    }

    /**
     * Marks the service Pending and records the reason. It then loads subscriptions and products,
     * each in runCatching so that one failure does not stop the other. Each async is awaited right
     * after it starts, so the two loads run one after the other.
     */
    private suspend fun internalRefresh(reason: PurchaseService.PurchaseUpdateReason?): Unit = coroutineScope {
        _serviceChangedState.emit(PurchaseService.PurchaseServiceState.Pending)
        _updateReasonState.emit(reason)

        val oldSubscription = _activeSubscriptionState.value
        val oldProduct = _availableForBuyProductState.value

        val newSubscriptionsDiffered = async { runCatching { seaBillingService.getActiveSubscriptions() } }
        val newSubscriptions = newSubscriptionsDiffered.await()
        val newProductDiffered = async { runCatching { fetchAvailableProducts().orEmpty() } }
        val newProducts = newProductDiffered.await()

        // After a Buy, a successful but empty subscription list throws. The Ready emit below is
        // then skipped, so the state stays Pending.
        if (newSubscriptions.getOrNull() != null &&
            reason is PurchaseService.PurchaseUpdateReason.Buy &&
            newSubscriptions.getOrNull()?.isEmpty() == true
        ) {
            throw PurchaseException.SubcriptionNotFoundException()
        }

        // A failed load counts as null, so it clears the cached subscription or product instead of
        // keeping the old one.
        val newSubscription = newSubscriptions.getOrNull()?.lastOrNull()
        // Overwrites the product just published by fetchAvailableProducts with the first list
        // entry. For several map tariffs, that is the first tariff's product.
        val newProduct = newProducts.getOrNull()?.firstOrNull()
        _activeSubscriptionState.emit(newSubscription)
        _availableForBuyProductState.emit(newProduct)
        _serviceChangedState.emit(PurchaseService.PurchaseServiceState.Ready)

        // Listeners are called only when at least one load succeeded and a value changed, and the
        // reason defaults to Refresh. When both loads failed, the subscription error is thrown in
        // preference to the product error.
        if (newSubscriptions.isSuccess || newProducts.isSuccess) {
            if (oldSubscription != newSubscription || oldProduct != newProduct) {
                withContext(Dispatchers.Main) {
                    listeners.invoke { purchasesUpdated(this@AOSPPurchaseServiceImpl, reason ?: PurchaseService.PurchaseUpdateReason.Refresh) }
                }
            }
            return@coroutineScope
        } else {
            throw newSubscriptions.exceptionOrNull() ?: newProducts.exceptionOrNull() ?: return@coroutineScope
        }
    }

    /**
     * Compares the uppercased store name with the known names to choose the remote settings key.
     * An unmatched name returns null before any request is made.
     */
    private suspend fun fetchPaymentConfiguration(): PaymentConfig? = withContext(Dispatchers.IO) {
        val paymentConfigKey = when ("google".uppercase()) {
            "RUSTORE" -> "app.ruStoreMapPaymentConfig"
            "SAMSUNG" -> "app.galaxyStoreMapPaymentConfig"
            "XIAOMI" -> "app.xiaomiGetAppsMapPaymentConfig"
            "HUAWEIMOBILE" -> "app.huaweiMapPaymentConfig"
            "SBERPORTAL" -> "app.sberPortalMapPaymentConfig"
            else -> null
        } ?: return@withContext null

        // The setting is parsed only when it is flagged as JSON and its value is non-empty. A
        // parse error is logged and becomes null. The result, even when null, replaces the cached
        // config.
        val paymentConfig =
            SettingRiddlerRequest(paymentConfigKey).read().getOrNull()?.takeIf { it.isValueJson }?.let { settingConfig ->
                runCatching { settingConfig.value?.takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, PaymentConfig::class.java) } }
                    .onFailure { Log.e("#gson", "parseLikeObject: ${settingConfig.value}", it) }
                    .getOrNull()
            }
        _currentPaymentConfigState.emit(paymentConfig)
        return@withContext paymentConfig
    }

    /**
     * Asks for the options and tariff advantages to be included and keeps only the first entry of
     * the response. Its tariffs, or null, replace the cached tariffs.
     */
    private suspend fun fetchPaymentServiceResponse(): PaymentServiceResponse? = withContext(Dispatchers.IO) {
        val paymentServiceResponse = ServiceRequest(9, true, false)
            .read(parameters = mapOf(Pair("includes", "options,tariffAdvantages"))).getOrNull()?.firstOrNull()
        _currentTariffsState.emit(paymentServiceResponse?.tariffs)
        return@withContext paymentServiceResponse
    }

    /**
     * Starts from the first tariff that has a method for system 1. The function returns
     * baseProduct early if the WebView package is missing, if the config gives no currency for
     * appBuild (with isBuildCodeIgnored passed along), if no such tariff exists, or if the
     * currency of that tariff's first map method differs from the config currency. Only when every
     * check passes is the same tariff converted again.
     */
    private suspend fun prepareProduct(appBuild: Int, mapOptions: List<Option>, tariffs: List<PaymentTariff>?, paymentConfig: PaymentConfig?): Product? = withContext(Dispatchers.IO) {
        val webViewVersion = WebViewCompat.getCurrentWebViewPackage(application.applicationContext)
        val isDebugBuild = preferencesStorageRepository.isBuildCodeIgnored()
        val webViewMissing = webViewVersion == null

        val baseProduct =
            tariffs?.firstOrNull { it.getPaymentMethod(1) != null }
                ?.toProduct(1, mapOptions)

        val configCurrency = paymentConfig?.getValidCurrency(appBuild, isDebugBuild)

        val tariffCurrency = tariffs
            ?.firstOrNull { it.getPaymentMethod(1) != null }
            ?.paymentMethods
            ?.firstOrNull { it.isMapPayment() }
            ?.price?.currency

        if (webViewMissing) return@withContext baseProduct
        if (configCurrency.isNullOrEmpty()) return@withContext baseProduct
        val tariff = tariffs?.firstOrNull { it.getPaymentMethod(1) != null }
            ?: return@withContext baseProduct
        if (tariffCurrency != configCurrency) return@withContext baseProduct

        return@withContext tariff.toProduct(1, mapOptions) ?: baseProduct
    }

    /**
     * Converts each tariff with a method for system 1 and drops those that toProduct maps to null.
     * The order of tariffs is kept, so the first entry later becomes availableForBuyProduct in
     * internalRefresh.
     */
    private suspend fun prepareProducts(options: List<Option>, tariffs: List<PaymentTariff>): List<Product> = withContext(Dispatchers.IO) {
        tariffs.filter { it.getPaymentMethod(1) != null }.mapNotNull { it.toProduct(1, options) }
    }
}
