/*
 * Keeps the app's view of the user's subscription and of the one product offered for purchase, and
 * publishes both through state flows and a listener multicast. Data comes from the billing backend
 * and from settings and service requests. Refreshes run as a single background job: a new user, a
 * finished store purchase or a restore cancels any running job and starts internalRefresh.
 * internalRefresh sets the service state to Pending, reloads the subscriptions and the product,
 * then sets Ready. Tariffs and the payment config fetched along the way are cached so
 * prepareMapPayment can build an order for a method-1 product later, and every listener callback
 * is delivered on the main dispatcher.
 */
package ru.lorveren.moretv.androidtv.services.purchase

import android.app.Application
import android.os.Build
import android.util.Log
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
import org.kodein.di.direct
import org.kodein.di.conf.global
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.extensions.activity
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
import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseServiceState
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseState
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseUpdateReason
import ru.lorveren.moretv.purchase_api.SeaBillingService
import ru.lorveren.moretv.purchase_api.StorePurchaseService.BillingResponseCode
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

/**
 * The private constructor means instances come only from getInstance; the scope is built from
 * EntityScope with the IO dispatcher, and the init collectors and every startProcess job are
 * launched in it.
 */
class PurchaseServiceImpl private constructor(
    private val application: Application,
    private val userService: UserService,
    private val seaBillingService: SeaBillingService,
    private val storePurchaseService: GoogleStorePurchaseService,
    private val preferencesStorageRepository: PreferencesStorageRepository) :
    PurchaseService, CoroutineScope by EntityScope(Dispatchers.IO)
{

    companion object {
        private var instance: PurchaseServiceImpl? = null

        /**
         * The first call builds the instance and later calls return it, ignoring their arguments,
         * so services passed after the first call are never used.
         */
        fun getInstance(application: Application,
                        userService: UserService,
                        seaBillingService: SeaBillingService,
                        storePurchaseService: GoogleStorePurchaseService,
                        preferencesStorageRepository: PreferencesStorageRepository
        ): PurchaseServiceImpl
        {
            return instance ?: PurchaseServiceImpl(application,
                userService, seaBillingService, storePurchaseService, preferencesStorageRepository)
                .also { instance = it }
        }
    }

    /**
     * The one job run by startProcess; replacing it cancels the previous refresh, buy or restore
     * follow-up.
     */
    private var activeProcessJob: Job? = null

    private val _activeSubscriptionState = MutableStateFlow<PaymentSubscriptionV3?>(null)
    private val _availableForBuyProductState = MutableStateFlow<Product?>(null)
    private val _availableForBuyProductsState = MutableStateFlow<List<Product>?>(null)
    /**
     * Holds Undefine until the first refresh emits Pending; every change is forwarded to listeners
     * by the collector in init.
     */
    private val _serviceChangedState = MutableStateFlow<PurchaseServiceState>(PurchaseServiceState.Undefine)
    /**
     * Reason passed to the most recent refresh; it is null for refreshes started by a user change
     * or at construction.
     */
    private val _updateReasonState = MutableStateFlow<PurchaseUpdateReason?>(null)
    /**
     * This cache and the tariffs cache below are overwritten on each fetch, and set to null when
     * the request or the parse fails.
     */
    private val _currentPaymentConfigState = MutableStateFlow<PaymentConfig?>(null)
    private val _currentTariffsState = MutableStateFlow<List<PaymentTariff>?>(null)
    private val _purchaseBuyState = MutableStateFlow<PurchaseState>(PurchaseState.Undefine)

    private val gson = Gson()
    override val listeners = MulticastDelegate<PurchaseService.Listener>()

    /**
     * Read by prepareMapPayment, which finds a tariff only after a product fetch has filled this
     * cache.
     */
    private val tariffs: List<PaymentTariff>? get() = _currentTariffsState.value
    private val paymentConfig: PaymentConfig? get() = _currentPaymentConfigState.value

    init {
        // Store billing response codes are turned into listener calls, or into a Ready state, on
        // the main thread.
        storePurchaseService.purchaseBillingResponseCode.onEach {
            updateBillingResponseCode(it)
        }.launchIn(this)

        _serviceChangedState.onEach {
            withContext(Dispatchers.Main) { serviceStateChanged(it) }
        }.launchIn(this)

        // distinctUntilChanged keeps a re-emitted equal user from cancelling and restarting a
        // refresh that is already running.
        userService.userState.filterNotNull().distinctUntilChanged().onEach { user ->
            Log.d("#ref", "purchase service, user:${user}")
            startProcess {
                refresh()
            }
        }.launchIn(this)

        Log.d("#ref", "purchase service init, processID: ${android.os.Process.myPid()}")
        // Also starts a refresh at once when a user is already present; if the flow above delivers
        // that user too, the second startProcess call cancels this job and refreshes again.
        if(userService.currentUser != null)
            startProcess { refresh() }
    }

    override val activeSubscription: PaymentSubscriptionV3?
        get() = _activeSubscriptionState.value

    override val availableForBuyProduct: Product?
        get() = _availableForBuyProductState.value

    override val availableForBuyProducts: List<Product>?
        get() = _availableForBuyProductsState.value

    override val availableForBuyProductState: StateFlow<Product?> =
        _availableForBuyProductState.asStateFlow()

    override val availableForBuyProductsState: StateFlow<List<Product>?> =
        _availableForBuyProductsState.asStateFlow()

    override val activeSubscriptionState: Flow<PaymentSubscriptionV3?> =
        _activeSubscriptionState.asStateFlow()

    override val serviceChangedState: StateFlow<PurchaseServiceState> =
        _serviceChangedState.asStateFlow()

    override val serviceState: PurchaseServiceState
        get() = _serviceChangedState.value

    override val serviceUpdateReasonState: StateFlow<PurchaseUpdateReason?> get() = _updateReasonState

    override val currentUpdateReason: PurchaseUpdateReason? get() = _updateReasonState.value

    override val purchaseBuyState: StateFlow<PurchaseState> =
        _purchaseBuyState.asStateFlow()

    /**
     * Runs internalRefresh in the caller's coroutine rather than as a new startProcess job.
     */
    override suspend fun refresh(reason: PurchaseUpdateReason?) {
        internalRefresh(reason)
    }

    override suspend fun buy(product: Product) {
        // Products with payment method 1 are not bought through the store; prepareMapPayment
        // builds orders for that method.
        if (product.paymentMethodId == 1) return

        // Without a current activity the store purchase cannot be shown, so the call returns
        // before any state change.
        val activity = application.activity() ?: return
        _serviceChangedState.emit(PurchaseServiceState.Pending)

        val receipt = storePurchaseService.makePurchase(activity, product)
        // With no receipt nothing is sent and no refresh starts; the Pending state stays until
        // another emission sets it, such as a refresh or an Undefined billing code.
        if (receipt.isNullOrEmpty()) return

        val appsFlyerDeviceInfo = getAppsFlyerDeviceInfo()
        // The receipt is sent before refreshing because a refresh with reason Buy throws when the
        // backend still lists no subscription; the final flag is true here and false in
        // restorePurchases.
        seaBillingService.sendReceipt(receipt, appsFlyerDeviceInfo, true)

        // Runs as the active job and replaces any refresh in progress.
        startProcess {
            buyProcessed()
        }
    }

    override suspend fun restorePurchases() {
        // The restored purchase's original JSON is sent as the receipt, then a refresh with reason
        // Restore runs as the active job.
        val purchase = storePurchaseService.restoreCurrentPurchase()
        val receipt = purchase.originalJson

        val appsFlyerDeviceInfo = getAppsFlyerDeviceInfo()
        seaBillingService.sendReceipt(receipt, appsFlyerDeviceInfo, false)

        startProcess {
            restoreProcessed()
        }
    }

    override suspend fun changeAutoRenewing(subscriptionId: Int, enable: Boolean) {
        seaBillingService.changeAutoRenewing(subscriptionId, enable)
    }

    /**
     * True when fetchActiveSubscription finds an active subscription; that call also updates the
     * published subscription and may notify listeners.
     */
    override suspend fun checkActiveSubscription(): Boolean {
        return withContext(Dispatchers.IO) {
            val activeSubscription = fetchActiveSubscription()
            activeSubscription != null
        }
    }

    override suspend fun fetchAvailableProduct(): Product? {
        val config = fetchPaymentConfiguration()
        val servicePaymentResponse = fetchPaymentServiceResponse()
        val tariffs = servicePaymentResponse?.tariffs
        val options = servicePaymentResponse?.options.orEmpty()
        // 8700 is passed as buildCode to prepareProduct's currency check; the two fetches above
        // also refresh the cached config and tariffs, and the result is published as
        // availableForBuyProduct.
        val product = prepareProduct(8700, options, tariffs, config)
        _availableForBuyProductState.emit(product)
        return product
    }

    override suspend fun fetchAvailableProducts(): List<Product>? {
        return null
    }

    override suspend fun prepareMapPayment(product: Product): Payment? = withContext(Dispatchers.IO) {
        // Looks up the product's tariff in the cache filled by fetchPaymentServiceResponse, and
        // the tariff must also offer method 1; the config comes from the cache or is fetched when
        // absent.
        val selectedTariff = tariffs?.firstOrNull {
            it.id == product.paymentTariffId && it.getPaymentMethod(1) != null
        }
        val paymentConfig = paymentConfig ?: fetchPaymentConfiguration()
        if (selectedTariff == null || paymentConfig == null) return@withContext null

        // Takes the last method with payment system 1 whose id equals the product's
        // paymentMethodId; a missing tariff, config, method or request body each yields null.
        val paymentMethodGoogleStore = selectedTariff.paymentMethods
            ?.lastOrNull { (it.paymentSystemId == 1) && (it.id == product.paymentMethodId) } ?: return@withContext null

        val paymentRequestBody = paymentMethodGoogleStore.toPaymentRequest(
            tariffId = selectedTariff.id,
            successUrl = paymentConfig.redirectUrl?.successUrl,
            failUrl = paymentConfig.redirectUrl?.failUrl,
            deviceInfo = getAppsFlyerDeviceInfo()
        ) ?: return@withContext null

        val request = PaymentsRequest(26, isAOSP = false, isTv = true)
        // A failed request or a result of another type gives null.
        val orderId = request.process(paymentRequestBody).getOrNull() as? Payment

        orderId
    }

    override suspend fun fetchActiveSubscription(): PaymentSubscriptionV3? {
        return withContext(Dispatchers.IO) {
            val subscriptions = seaBillingService.getActiveSubscriptions()
            // The last entry of the backend list is taken as the current subscription; a null or
            // empty list gives null.
            val actualSubscription = subscriptions?.lastOrNull()
            // An unchanged subscription (compared with ==) is returned without emitting or
            // notifying; a change is published, and listeners get purchasesUpdated with reason
            // Refresh.
            if(actualSubscription == activeSubscription)
                return@withContext actualSubscription

            _activeSubscriptionState.emit(actualSubscription)
            withContext(Dispatchers.Main) { activeSubscriptionChanged() }

            return@withContext actualSubscription
        }
    }

    override suspend fun changeBuyState(state: PurchaseState) {
        _purchaseBuyState.emit(state)
    }

    override suspend fun checkTransactionStatus(transactionId: Int): PaymentStatus? {
        return withContext(Dispatchers.IO) {
            return@withContext checkTransactionStatusRequest(transactionId)
        }
    }

    override suspend fun trackTransactionSuccess(
        product: Product,
        transactionId: Int
    ) {
        // do nothing
    }

    /**
     * Cancelling a coroutine Job is cooperative: the old job stops at its next suspension point
     * while the new one starts at once, so the two can briefly overlap.
     */
    private fun startProcess(block: suspend () -> Unit) {
        activeProcessJob?.cancel()
        activeProcessJob = launchCatching {
            block.invoke()
        }
    }

    /**
     * Combines the advertising id, the appsflyer id from the settings service in the global Kodein
     * container and the OS release string; aie is always set to true.
     */
    private fun getAppsFlyerDeviceInfo(): AppsFlyerDeviceInfo {
        val advertisingID = DeviceInfoHelper.advertisingID
        val appsflyerId = Kodein.global.direct.instance<AppSettingsService>().appsflyerId
        val androidVersion = Build.VERSION.RELEASE
        val appsFlyerDeviceInfo = AppsFlyerDeviceInfo(
            appsflyerId = appsflyerId,
            os = androidVersion,
            aie = true,
            advertisingId = advertisingID
        )
        return appsFlyerDeviceInfo
    }

    private suspend fun internalRefresh(reason: PurchaseUpdateReason?) = coroutineScope {
        Log.d("#ref", "internalRefresh")
        // Pending and the reason are emitted before any network call, so listeners see the refresh
        // begin.
        _serviceChangedState.emit(PurchaseServiceState.Pending)
        _updateReasonState.emit(reason)

        // Snapshots are taken before fetching because fetchAvailableProduct emits the new product
        // itself; the comparison at the end uses these to decide whether to notify.
        val curSubscription = _activeSubscriptionState.value
        val curProduct = _availableForBuyProductState.value

        // Each async is awaited at once, so the two fetches run one after the other; the
        // runCatching helpers turn their errors into Result values instead of failing the scope.
        val newSubscriptionsTask = async { fetchNewSubscriptions() }
        val newSubscriptionsResult = newSubscriptionsTask.await()
        val newSubscriptions = newSubscriptionsResult.getOrNull()

        // Only a successful fetch that returns an empty list throws, and only for Buy; the
        // subscription and product flows are left as they were. A failed fetch gives null and does
        // not throw.
        if((newSubscriptions != null) && (reason is PurchaseUpdateReason.Buy) && newSubscriptions.isEmpty())
            throw PurchaseException.SubcriptionNotFoundException()

        val newSubscription = newSubscriptions?.lastOrNull()

        val newProductTask = async { fetchNewProduct() }
        val newProductResult = newProductTask.await()
        val newProduct = newProductResult.getOrNull()

        // A failed fetch is published as null: if the subscription request fails but the product
        // loads, the subscription becomes null and the refresh still ends Ready.
        _activeSubscriptionState.emit(newSubscription)
        _availableForBuyProductState.emit(newProduct)

        _serviceChangedState.emit(PurchaseServiceState.Ready)

        // An error is raised only when both fetches failed, and only after the null values and
        // Ready are published; the subscription error is preferred.
        if(newSubscriptionsResult.isFailure && newProductResult.isFailure) {
            throw newSubscriptionsResult.exceptionOrNull() ?: newProductResult.exceptionOrNull() ?: return@coroutineScope
        }

        // Listeners get purchasesUpdated only when the subscription or the product differs from
        // its snapshot, and Refresh stands in for a null reason.
        if((curSubscription != newSubscription) || (curProduct != newProduct))
            withContext(Dispatchers.Main) { refreshedStateChanged(reason) }

    }

    /**
     * Called by the collector in init; switches to the main thread before any listener call.
     */
    internal suspend fun updateBillingResponseCode(responseCode: BillingResponseCode) {
        withContext(Dispatchers.Main) { billingResponseCodeChanged(responseCode, this@PurchaseServiceImpl) }
    }

    private fun serviceStateChanged(state: PurchaseServiceState) {
        listeners { serviceStateChanged(this@PurchaseServiceImpl, state) }
    }

    private fun activeSubscriptionChanged() {
        listeners { purchasesUpdated(this@PurchaseServiceImpl, PurchaseUpdateReason.Refresh) }
    }

    private fun refreshedStateChanged(reason: PurchaseUpdateReason?) {
        listeners { purchasesUpdated(this@PurchaseServiceImpl, reason ?: PurchaseUpdateReason.Refresh) }
    }

    private suspend fun billingResponseCodeChanged(responseCode: BillingResponseCode, service: PurchaseService) {
        // UserCanceled and DeveloperError both report purchaseCanceled, Undefined ends a pending
        // state by emitting Ready, and other codes are ignored.
        when (responseCode) {
            is BillingResponseCode.BillingUnavailable -> listeners { errorBillingUnavailable() }
            is BillingResponseCode.UserCanceled,
            is BillingResponseCode.DeveloperError -> listeners { purchaseCanceled() }
            is BillingResponseCode.Undefined -> _serviceChangedState.emit(PurchaseServiceState.Ready)
            else -> Unit
        }
    }

    /**
     * Reason Buy makes internalRefresh throw when the backend returns an empty subscription list.
     */
    private suspend fun buyProcessed() = refresh(PurchaseUpdateReason.Buy)

    private suspend fun restoreProcessed() = refresh(PurchaseUpdateReason.Restore)

    /**
     * runCatching lets internalRefresh carry on when one source fails.
     */
    private suspend fun fetchNewSubscriptions() = runCatching { seaBillingService.getActiveSubscriptions() }

    private suspend fun fetchNewProduct() = runCatching { fetchAvailableProduct() }

    /**
     * A failed status request gives null.
     */
    private suspend fun checkTransactionStatusRequest(transactionId: Int) =
        PaymentStatusRequest(transactionId).read().getOrNull()

    private suspend fun fetchPaymentConfiguration(): PaymentConfig? = withContext(Dispatchers.IO) {
        // Only a value flagged as JSON is parsed; an empty value or a parse error gives null, and
        // parse errors are logged with the raw value.
        val settingRequest = SettingRiddlerRequest("app.androidTVGoogleMapPaymentConfig")
        val settingsConfig = settingRequest.read().getOrNull()
        val paymentConfig =
            if(settingsConfig?.isValueJson == true) {
                val value = settingsConfig.value
                val resultObject = runCatching {
                    if (value.isNullOrEmpty()) null else gson.fromJson(value, PaymentConfig::class.java)
                }

                resultObject.exceptionOrNull()?.let { exception ->
                    Log.e("#gson", "parseLikeObject: ${value}", exception)
                }
                resultObject.onSuccess { it }.getOrNull()
            } else
                null

        // Published even when null, replacing any config cached earlier.
        _currentPaymentConfigState.emit(paymentConfig)
        return@withContext paymentConfig
    }

    private suspend fun fetchPaymentServiceResponse(): PaymentServiceResponse? = withContext(Dispatchers.IO) {
        val request =
            ServiceRequest(26, isAOSP = false, isTv = true)
        // Options are requested together with tariffs through the includes parameter, and only the
        // first service in the response is used.
        val servicePaymentResponse = request.read(
            parameters = mapOf("includes" to "options")
        ).getOrNull()?.firstOrNull()

        // Caches the tariffs for prepareMapPayment; a failed request sets the cache to null.
        _currentTariffsState.emit(servicePaymentResponse?.tariffs)
        return@withContext servicePaymentResponse
    }

    private suspend fun prepareProduct(
        buildCode: Int,
        options: List<Option>,
        tariffs: List<PaymentTariff>?,
        paymentConfig: PaymentConfig?
    ): Product? = withContext(Dispatchers.IO) {
        // A missing config makes validCurrency null and isPaymentConfigEnabled false; the ignore
        // flag from preferences and buildCode go into the config's currency check.
        val shouldIgnoreBuildCode = preferencesStorageRepository.isBuildCodeIgnored()
        val isPaymentConfigEnabled = paymentConfig?.isEnabled == true
        val validCurrency = paymentConfig?.getValidCurrency(buildCode, shouldIgnoreBuildCode)
        var googleStoreCurrency: String? = null
        val paymentProduct =
            if ((tariffs != null) && tariffs.isNotEmpty()) {
                val paymentTariff = tariffs.firstOrNull()
                if (paymentTariff != null) {
                    val paymentMethodGoogle = paymentTariff.paymentMethods
                        ?.firstOrNull { it.isPaymentMethod(2) }
                    val googlePurchaseId = paymentMethodGoogle?.externalId
                    if (!googlePurchaseId.isNullOrEmpty()) {
                        googleStoreCurrency = paymentMethodGoogle?.price?.currency
                        storePurchaseService.fetchPurchaseInfo(googlePurchaseId, paymentTariff, options)
                    } else
                        null
                } else
                    null
            } else
                null
        val richwebProduct: Product?
        var richwebCurrency: String? = null
        // The method-1 product comes from the first tariff offering method 1, which need not be
        // the tariff used above; its price currency is kept as well.
        richwebProduct = tariffs
            ?.firstOrNull { it.getPaymentMethod(1) != null }?.let {
                val product =
                    it.toProduct(1, options)
                richwebCurrency = product?.price?.currency

                product
            }
        // The store product wins unless both currencies match the valid one
        val product = if ((paymentConfig?.isGoogleRemovedOurApp != true && (paymentProduct != null)) || !isPaymentConfigEnabled) {
            if (validCurrency.isNullOrEmpty() && (paymentProduct != null))
                paymentProduct
            else if (richwebProduct == null || richwebCurrency != validCurrency ||
                googleStoreCurrency == null || googleStoreCurrency != validCurrency)
                paymentProduct
            else
                richwebProduct
        } else
            richwebProduct

        return@withContext product
    }

}
