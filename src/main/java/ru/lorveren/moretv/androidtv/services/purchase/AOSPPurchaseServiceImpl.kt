/*
 * Holds a user's subscription and purchasable-product state for the purchase service and refreshes
 * it from a billing service and payment requests. Refreshes start when a distinct non-null user
 * appears and go through startProcess, which cancels the previous tracked job first.
 * internalRefresh marks the service Pending, fetches active subscriptions and then the product,
 * publishes both and marks it Ready. Listeners are notified on the main dispatcher. A single
 * instance is shared through getInstance.
 */
package ru.lorveren.moretv.androidtv.services.purchase

import android.os.Process
import android.util.Log

import com.google.gson.Gson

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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.modules.requests.AOSPPaymentsRequest
import ru.lorveren.moretv.common.modules.requests.PaymentCheckStatus
import ru.lorveren.moretv.common.modules.requests.ServiceRequest
import ru.lorveren.moretv.common.modules.support.models.PaymentConfig
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseException
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core.utils.AospDeviceInfoHelper
import ru.lorveren.moretv.core_base.MulticastDelegate
import ru.lorveren.moretv.linkingcardtv.data.AospAnalyticsManager
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseServiceState
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseState
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseUpdateReason
import ru.lorveren.moretv.purchase_api.SeaBillingService
import ru.lorveren.moretv.purchase_api.extensions.toPaymentRequest
import ru.lorveren.moretv.purchase_api.extensions.toProduct
import ru.lorveren.moretv.purchase_api.models.Option
import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.PaymentServiceResponse
import ru.lorveren.moretv.purchase_api.models.PaymentStatus
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.PaymentTariff
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.user_api.UserService

import kotlin.coroutines.CoroutineContext

class AOSPPurchaseServiceImpl private constructor(
    private val userService: UserService,
    private val seaBillingService: SeaBillingService,
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val aospAnalyticsManager: AospAnalyticsManager,
    private val aospDeviceInfoHelper: AospDeviceInfoHelper
) : PurchaseService, CoroutineScope {


    /**
     * Every launchIn(this) and launchCatching in this class runs in entityScope, which is built on
     * Dispatchers.IO, so listener calls must switch to Main explicitly.
     */
    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext

    override val activeSubscription: PaymentSubscriptionV3?
        get() = _activeSubscriptionState.value

    override val availableForBuyProduct: Product?
        get() = _availableForBuyProductState.value

    override val availableForBuyProducts: List<Product>?
        get() = _availableForBuyProductsState.value

    private val paymentConfig get() = _currentPaymentConfigState.value

    override val activeSubscriptionState: Flow<PaymentSubscriptionV3?>
        get() = _activeSubscriptionState.asStateFlow()

    override val availableForBuyProductState: StateFlow<Product?>
        get() = _availableForBuyProductState.asStateFlow()

    override val availableForBuyProductsState: StateFlow<List<Product>?>
        get() = _availableForBuyProductsState.asStateFlow()

    override val serviceChangedState: StateFlow<PurchaseServiceState> get() = _serviceChangedState.asStateFlow()

    override val serviceState: PurchaseServiceState
        get() = _serviceChangedState.value

    override val serviceUpdateReasonState: StateFlow<PurchaseUpdateReason?>
        get() = _updateReasonState

    override val currentUpdateReason: PurchaseUpdateReason?
        get() = _updateReasonState.value

    override val purchaseBuyState: StateFlow<PurchaseState>
        get() = _purchaseBuyState.asStateFlow()

    /**
     * Listeners are only invoked inside withContext(Dispatchers.Main) blocks below.
     */
    override val listeners = MulticastDelegate<PurchaseService.Listener>()

    private val _activeSubscriptionState: MutableStateFlow<PaymentSubscriptionV3?> = MutableStateFlow(null)
    private val _availableForBuyProductState: MutableStateFlow<Product?> = MutableStateFlow(null)
    private val _availableForBuyProductsState: MutableStateFlow<List<Product>?> = MutableStateFlow(null)
    /**
     * Starts as Undefine, and internalRefresh is the only code that moves it to Pending and then
     * Ready.
     */
    private val _serviceChangedState: MutableStateFlow<PurchaseServiceState> = MutableStateFlow(PurchaseServiceState.Undefine)
    private val _updateReasonState: MutableStateFlow<PurchaseUpdateReason?> = MutableStateFlow(null)
    /**
     * Nothing in this class writes this flow, so paymentConfig reads whatever value it holds,
     * initially null.
     */
    private val _currentPaymentConfigState: MutableStateFlow<PaymentConfig?> = MutableStateFlow(null)
    /**
     * Cache of the last fetched tariffs, read by prepareMapPayment through the tariffs getter; a
     * failed fetch overwrites it with null.
     */
    private val _currentTariffsState: MutableStateFlow<List<PaymentTariff>?> = MutableStateFlow(null)
    private val _purchaseBuyState: MutableStateFlow<PurchaseState> = MutableStateFlow(PurchaseState.Undefine)

    /**
     * The job started by the last startProcess call, kept so the next call can cancel it.
     */
    private var activeProcessJob: Job? = null
    private val entityScope: CoroutineScope = EntityScope(Dispatchers.IO)
    private val gson = Gson()

    /**
     * Must stay below the property initializers: launchIn(this) reads coroutineContext, which
     * reads entityScope, and initializers run in textual order.
     */
    init {
        // A StateFlow replays its current value, so listeners also receive the initial Undefine
        // once this collector starts.
        _serviceChangedState.onEach { state ->
            withContext(Dispatchers.Main) {
                listeners { serviceStateChanged(this@AOSPPurchaseServiceImpl, state) }
            }
        }.launchIn(this)

        // distinctUntilChanged skips refreshes when the same user value is emitted again, and null
        // users never trigger one.
        userService.userState.filterNotNull().distinctUntilChanged().onEach {
            Log.d("#ref", "purchase service, user:$it")
            startProcess { refresh() }
        }.launchIn(this)
        Log.d("#ref", "purchase service init, processID: ${Process.myPid()}")

        // If the user flow also emits, whichever startProcess call runs later cancels the job from
        // the earlier one.
        if (userService.currentUser != null) {
            startProcess { refresh() }
        }
    }

    override suspend fun refresh(reason: PurchaseUpdateReason?) {
        internalRefresh(reason)
    }

    override suspend fun fetchAvailableProducts(): List<Product>? = null

    override suspend fun buy(product: Product) = Unit

    @Throws(Exception::class)
    override suspend fun restorePurchases() {
    }


    override suspend fun changeAutoRenewing(subscriptionId: Int, enable: Boolean) {
        seaBillingService.changeAutoRenewing(subscriptionId, enable)
    }


    /**
     * Returns true when a subscription exists, and through fetchActiveSubscription it may also
     * publish it and notify listeners.
     */
    override suspend fun checkActiveSubscription() = withContext(Dispatchers.IO) {
        fetchActiveSubscription() != null
    }

    /**
     * Also stores the fetched tariffs through fetchPaymentServiceResponse. A failed or empty
     * response gives null tariffs and empty options, and the resulting product, even null, is
     * emitted.
     */
    override suspend fun fetchAvailableProduct(): Product? {
        val paymentServiceResponse = fetchPaymentServiceResponse()
        val productTariffs = paymentServiceResponse?.tariffs
        val options = paymentServiceResponse?.options ?: emptyList()
        val product = prepareProduct(
            buildCode = 8700,
            mapOptions = options,
            tariffs = productTariffs,
            paymentConfig = paymentConfig
        )
        _availableForBuyProductState.emit(product)
        return product
    }


    override suspend fun prepareMapPayment(product: Product): Payment? {
        return withContext(Dispatchers.IO) {
            // Uses the tariffs cached by the last fetchPaymentServiceResponse, so this returns
            // null until a product fetch has stored them.
            val tariff = tariffs?.firstOrNull {
                product.paymentTariffId != null
                        && it.id == product.paymentTariffId
                        && it.getPaymentMethod(1) != null
            } ?: return@withContext null

            // Takes the last matching method. For example, if a tariff lists methods with ids 4,
            // 7, 7 and the product holds 7, the second 7 is chosen.
            val paymentMethod = tariff.paymentMethods?.lastOrNull {
                it.paymentSystemId == 1
                        && product.paymentMethodId != null
                        && it.id == product.paymentMethodId
            } ?: return@withContext null

            // Any null along the chain (tariff, method or request body) makes the whole call
            // return null rather than throw.
            val paymentRequestBody = paymentMethod.toPaymentRequest(
                tariff.id,
                "",
                "",
                null
            ) ?: return@withContext null
            val paymentRequest = AOSPPaymentsRequest(26, true)
            // A failed request also yields null, so callers cannot tell a request failure from a
            // missing tariff.
            paymentRequest.process(paymentRequestBody).getOrNull()
        }

    }

    /**
     * Only the last element of the returned list counts as the active subscription.
     */
    override suspend fun fetchActiveSubscription(): PaymentSubscriptionV3? = withContext(Dispatchers.IO) {
        val activeSubscription = seaBillingService.getActiveSubscriptions()?.lastOrNull()
        // If it equals the current value, nothing is emitted and listeners are not called, which
        // avoids duplicate purchasesUpdated events.
        if (activeSubscription == this@AOSPPurchaseServiceImpl.activeSubscription) return@withContext activeSubscription

        _activeSubscriptionState.emit(activeSubscription)
        withContext(Dispatchers.Main) {
            listeners { purchasesUpdated(this@AOSPPurchaseServiceImpl, PurchaseUpdateReason.Refresh) }
        }

        return@withContext activeSubscription
    }

    override suspend fun changeBuyState(state: PurchaseState) {
        _purchaseBuyState.emit(state)
    }

    /**
     * Sends the transaction id as a parameter and returns null when the read gives no status.
     */
    override suspend fun checkTransactionStatus(transactionId: Int): PaymentStatus? = withContext(Dispatchers.IO) {

        val paymentMethod: ApiRequest<PaymentStatus, Any> = PaymentCheckStatus()
        val params = mapOf("transactionId" to transactionId)

        paymentMethod.read(null, params).getOrNull()
    }

    override suspend fun trackTransactionSuccess(product: Product, transactionId: Int) {
    }


    /**
     * Synchronized so that concurrent callers cannot interleave the cancel and the reassignment,
     * which could leave an earlier job running untracked.
     */
    @Synchronized
    private fun startProcess(block: suspend () -> Unit) {
        activeProcessJob?.apply { cancel() }
        activeProcessJob = launchCatching { block() }
    }

    /**
     * Both fetches are wrapped in runCatching, so one failing does not stop the other from being
     * published.
     */
    private suspend fun internalRefresh(reason: PurchaseUpdateReason?) = coroutineScope {
        _serviceChangedState.emit(PurchaseServiceState.Pending)
        _updateReasonState.emit(reason)

        val prevActiveSubscription = _activeSubscriptionState.value
        val prevAvailableForBuyProduct = _availableForBuyProductState.value

        // Each async is awaited immediately, so subscriptions are fetched first and the product
        // second, not in parallel.
        val activePurchasesDeferred = async { runCatching { seaBillingService.getActiveSubscriptions() } }
        val activeSubscriptionsResult = activePurchasesDeferred.await()
        val activeSubscriptions = activeSubscriptionsResult.getOrNull()
        val activePurchase = activeSubscriptions?.lastOrNull()

        val availableProductDeferred = async { runCatching { fetchAvailableProduct() } }
        val availableProductResult = availableProductDeferred.await()

        // For a Buy reason, an empty (not failed) subscription list throws before Ready is
        // emitted, which leaves serviceState at Pending.
        if (activeSubscriptions != null) {
            // Проверяем, есть ли в SEA BillingService активные подписки
            if (reason is PurchaseUpdateReason.Buy && activeSubscriptions.isEmpty()) {
                throw PurchaseException.SubcriptionNotFoundException()
            }
        }

        val availableProduct = availableProductResult.getOrNull()

        // On failure these become null, so a failed fetch clears the previously published value.
        _activeSubscriptionState.emit(activePurchase)
        _availableForBuyProductState.emit(availableProduct)
        _serviceChangedState.emit(PurchaseServiceState.Ready)

        // Ошибка пробрасывается, только если оба запроса завершились неудачно
        if (!activeSubscriptionsResult.isSuccess && !availableProductResult.isSuccess) {
            // Thrown only when both results failed, after Ready and the null values were already
            // published, so listeners are not notified in that case.
            throw activeSubscriptionsResult.exceptionOrNull()
                ?: availableProductResult.exceptionOrNull()
                ?: return@coroutineScope
        }

        // Listeners are called only when a published value differs from the one captured before
        // the fetch; the reason defaults to Refresh.
        if (activePurchase != prevActiveSubscription || availableProduct != prevAvailableForBuyProduct) {
            withContext(Dispatchers.Main) {
                listeners { purchasesUpdated(this@AOSPPurchaseServiceImpl, reason ?: PurchaseUpdateReason.Refresh) }
            }
        }
    }

    /**
     * Only the first element of the response list is used; the rest are ignored.
     */
    private suspend fun fetchPaymentServiceResponse(): PaymentServiceResponse? = withContext(Dispatchers.IO) {
        val request = ServiceRequest(26, true, true)
        val subscriptionsResponse = request.read(null, mapOf("includes" to "options")).getOrNull()
        val response = subscriptionsResponse?.firstOrNull()
        // Emitted before returning, so tariffs are refreshed as a side effect of every product
        // fetch.
        _currentTariffsState.emit(response?.tariffs)
        return@withContext response
    }

    /**
     * Both candidate products come from the first tariff that has a method for payment system 1.
     */
    private suspend fun prepareProduct(buildCode: Int, mapOptions: List<Option>, tariffs: List<PaymentTariff>?, paymentConfig: PaymentConfig?): Product? = withContext(Dispatchers.IO) {
        val isIgnoredBuildCodeEnabled = preferencesStorageRepository.isBuildCodeIgnored()
        val mapPaymentSubscriptionProduct = tariffs?.firstOrNull { tariff ->
            tariff.getPaymentMethod(1) != null
        }?.toProduct(1, mapOptions)

        val validCurrencyByBuildCode = paymentConfig?.getValidCurrency(buildCode, isIgnoredBuildCodeEnabled)
        val mapPaymentTariff = tariffs?.firstOrNull { tariff -> tariff.getPaymentMethod(1) != null }
        val mapPaymentSubscriptionProductCurrency = mapPaymentTariff?.paymentMethods?.firstOrNull { paymentMethod -> paymentMethod.isMapPayment() }?.price?.currency

        // For example, if paymentConfig is null, the valid currency is null and the first
        // candidate is returned. The same happens when the first map-payment method's price
        // currency differs from the configured currency.
        if (validCurrencyByBuildCode.isNullOrEmpty() || mapPaymentTariff == null || mapPaymentSubscriptionProductCurrency != validCurrencyByBuildCode) {
            return@withContext mapPaymentSubscriptionProduct
        }

        // Reached only when the currencies match, and it falls back to the first candidate if
        // toProduct returns null.
        return@withContext mapPaymentTariff.toProduct(1, mapOptions) ?: mapPaymentSubscriptionProduct
    }

    companion object {

        private var instance: AOSPPurchaseServiceImpl? = null
        fun getInstance(
            userService: UserService,
            seaBillingService: SeaBillingService,
            preferencesStorageRepository: PreferencesStorageRepository,
            aospAnalyticsManager: AospAnalyticsManager,
            aospDeviceInfoHelper: AospDeviceInfoHelper
        ): AOSPPurchaseServiceImpl {
            // Once an instance exists, later calls return it and ignore their arguments, so the
            // first caller's dependencies are kept.
            instance?.let { return it }
            val service = AOSPPurchaseServiceImpl(
                userService,
                seaBillingService,
                preferencesStorageRepository,
                aospAnalyticsManager,
                aospDeviceInfoHelper
            )
            instance = service
            return service
        }
    }

    /**
     * Declared at the end, but as a getter it is read on each access and sees the current cached
     * tariffs.
     */
    private val tariffs get() = _currentTariffsState.value

}
