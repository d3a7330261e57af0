/*
 * Tracks the signed-in user's active subscription and the products they can buy, drawing on a
 * billing backend, the store billing library and remote settings and service requests. A user
 * change, or a present user at construction, calls startProcess, which cancels any earlier job and
 * runs internalRefresh. internalRefresh emits Pending, reads subscriptions, then builds products
 * through fetchAvailableProducts. That step loads the payment config and service tariffs, chooses
 * one product in prepareProduct and may list map payment products through prepareProducts. Results
 * go into StateFlows, the state becomes Ready and listeners are told on the main thread. buy and
 * restorePurchases send a receipt and then refresh; prepareMapPayment reads the tariffs cached by
 * the last product fetch.
 */
package ru.lorveren.moretv.services.purchases

import android.app.Application
import android.os.Build
import android.util.Log
import androidx.webkit.WebViewCompat
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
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
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.modules.requests.PaymentStatusRequest
import ru.lorveren.moretv.common.modules.requests.PaymentsRequest
import ru.lorveren.moretv.common.modules.requests.ServiceRequest
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.modules.support.models.PaymentConfig
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseException
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.DeviceInfoHelper
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_base.MulticastDelegate
import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.SeaBillingService
import ru.lorveren.moretv.purchase_api.StorePurchaseService
import ru.lorveren.moretv.purchase_api.extensions.toPaymentRequest
import ru.lorveren.moretv.purchase_api.extensions.toProduct
import ru.lorveren.moretv.purchase_api.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.purchase_api.models.Option
import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.PaymentStatus
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.PaymentTariff
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.user_api.UserService

/**
 * The constructor is private, so instances come only from getInstance. The class is its own
 * CoroutineScope through EntityScope on the IO dispatcher, and every launchIn(this) and
 * launchCatching below runs in that scope.
 */
class PurchaseServiceImpl private constructor(
  private val application: Application,
  private val userService: UserService,
  private val seaBillingService: SeaBillingService,
  private val storePurchaseService: GoogleStorePurchaseService,
  private val preferencesStorageRepository: PreferencesStorageRepository
) : PurchaseService, CoroutineScope by EntityScope(Dispatchers.IO) {
  /**
   * Holds the last subscription in the backend's list; it is null before the first refresh or when
   * the list is empty or missing.
   */
  private val _activeSubscriptionState = MutableStateFlow<PaymentSubscriptionV3?>(null)
  private val _availableForBuyProductState = MutableStateFlow<Product?>(null)
  private val _availableForBuyProductsState = MutableStateFlow<List<Product>?>(null)
  /**
   * Starts as Undefine and becomes Pending during refresh or buy and Ready once a refresh has
   * published its results.
   */
  private val _serviceChangedState = MutableStateFlow<PurchaseService.PurchaseServiceState>(PurchaseService.PurchaseServiceState.Undefine)
  private val _updateReasonState = MutableStateFlow<PurchaseService.PurchaseUpdateReason?>(null)
  /**
   * The two caches below are written by fetchPaymentConfiguration and fetchPaymentServiceResponse
   * on every call, null included, and prepareMapPayment reads them.
   */
  private val _currentPaymentConfigState = MutableStateFlow<PaymentConfig?>(null)
  private val _currentTariffsState = MutableStateFlow<List<PaymentTariff>?>(null)
  private val _purchaseBuyState = MutableStateFlow<PurchaseService.PurchaseState>(PurchaseService.PurchaseState.Undefine)

  private val gson = Gson()
  /**
   * Only the job started last by startProcess is kept here, so each new refresh cancels the one
   * before it.
   */
  private var activeProcessJob: Job? = null
  override val listeners = MulticastDelegate<PurchaseService.Listener>()

  private val currentTariffs get() = _currentTariffsState.value
  private val currentPaymentConfig get() = _currentPaymentConfigState.value

  override val activeSubscription get() = _activeSubscriptionState.value
  override val availableForBuyProduct get() = _availableForBuyProductState.value
  override val availableForBuyProducts get() = _availableForBuyProductsState.value

  override val availableForBuyProductState get() = _availableForBuyProductState.asStateFlow()
  override val availableForBuyProductsState get() = _availableForBuyProductsState.asStateFlow()
  override val activeSubscriptionState get() = _activeSubscriptionState.asStateFlow()

  override val serviceChangedState get() = _serviceChangedState.asStateFlow()
  override val serviceState get() = _serviceChangedState.value
  override val serviceUpdateReasonState: StateFlow<PurchaseService.PurchaseUpdateReason?> get() = _updateReasonState
  override val currentUpdateReason get() = _updateReasonState.value
  override val purchaseBuyState get() = _purchaseBuyState.asStateFlow()

  /**
   * The collectors are launched before the first refresh, so listeners hear the Pending and Ready
   * states that this refresh emits.
   */
  init {
    storePurchaseService.purchaseBillingResponseCode
      .onEach(::updateBillingResponseCode)
      .launchIn(this)

    // Every state is forwarded to listeners on the main thread; StateFlow conflates, so a slow
    // collector may skip states that change quickly, such as a short Pending.
    _serviceChangedState.onEach { state ->
      withContext(Dispatchers.Main) {
        listeners.invoke { serviceStateChanged(this@PurchaseServiceImpl, state) }
      }
    }.launchIn(this)

    // A null user (signed out) starts nothing, and a repeated equal user does not refresh again.
    userService.userState
      .filterNotNull()
      .distinctUntilChanged()
      .onEach { stateUser ->
        Log.d("#purchase", "purchase service, user:$stateUser")
        startProcess { refresh() }
      }
      .launchIn(this)

    Log.d("#purchase", "purchase service init, processID: ${android.os.Process.myPid()}")
    // If the user flow also delivers this same user, the second startProcess cancels this first
    // job, so at most one refresh keeps running.
    if (userService.currentUser != null) {
      startProcess { refresh() }
    }
  }

  /**
   * Rebuilt on each read; the appsflyer id comes from the global Kodein container, so that binding
   * must exist before any purchase call.
   */
  private val appsFlyerDeviceInfo: AppsFlyerDeviceInfo
    get() {
      val advertisingId = DeviceInfoHelper.advertisingID
      val appsflyerUID: String? = Kodein.global.direct.instance<AppSettingsService>().appsflyerId
      val osVersion: String = Build.VERSION.RELEASE
      return AppsFlyerDeviceInfo(appsflyerUID, osVersion, true, advertisingId)
    }

  /**
   * Runs in the caller's coroutine rather than through startProcess, so exceptions reach the
   * caller and startProcess does not cancel it.
   */
  override suspend fun refresh(reason: PurchaseService.PurchaseUpdateReason?) {
    internalRefresh(reason)
  }

  /**
   * Returns without effect for non-store products or when no activity is available, and then
   * serviceState does not change.
   */
  override suspend fun buy(product: Product) {
    // only store (billing library) purchases are handled here
    if (product.paymentMethodType != PAY_SYSTEM_GOOGLE) return

    val activity = application.activity() ?: return
    // Pending is emitted before the store flow starts; if no receipt comes back, nothing here
    // resets it, and it stays until a refresh or an Undefined billing code emits Ready.
    _serviceChangedState.emit(PurchaseService.PurchaseServiceState.Pending)
    Log.d("#google", "buy: start!")
    val receiptData = storePurchaseService.makePurchase(activity, product)
    Log.d("#google", "buy: end! receiptJson: ${if (receiptData.isNullOrEmpty()) "empty" else "<hidden>"}")
    if (!receiptData.isNullOrEmpty()) {
      // send receipt if we have it (billing lib)
      val deviceInfo = appsFlyerDeviceInfo
      // The third argument is true here and false in restorePurchases, which tells the backend
      // apart a fresh purchase from a restored one.
      seaBillingService.sendReceipt(receiptData, deviceInfo, true)
      Log.d("#google", "buy: end! update subscription")
      // With reason Buy, internalRefresh throws when the backend returns an empty subscription
      // list; it runs in its own job, so buy returns without waiting.
      startProcess { refresh(PurchaseService.PurchaseUpdateReason.Buy) }
    }
  }

  /**
   * Exceptions from the store restore or from sending the receipt reach the caller, and a refresh
   * starts only after the send succeeds.
   */
  @Throws(Exception::class)
  override suspend fun restorePurchases() {
    val purchase = storePurchaseService.restoreCurrentPurchase()
    val sendData = purchase.originalJson
    val deviceInfo = appsFlyerDeviceInfo
    seaBillingService.sendReceipt(sendData, deviceInfo, false)
    startProcess { refresh() }
  }

  override suspend fun changeAutoRenewing(subscriptionId: Int, enable: Boolean) {
    seaBillingService.changeAutoRenewing(subscriptionId, enable)
  }

  /**
   * Besides the boolean, this updates activeSubscriptionState and may notify listeners through
   * fetchActiveSubscription.
   */
  override suspend fun checkActiveSubscription() = withContext(Dispatchers.IO) {
    val subscription = fetchActiveSubscription()
    return@withContext subscription != null
  }

  /**
   * Uses the same build value as fetchAvailableProducts, and also refreshes the cached config and
   * tariffs as a side effect.
   */
  override suspend fun fetchAvailableProduct(): Product? {
    val paymentConfig = fetchPaymentConfiguration()
    val serviceResponse = fetchPaymentServiceResponse()
    val tariffs = serviceResponse?.tariffs
    val options = serviceResponse?.options ?: listOf()

    val googleProduct = prepareProduct(8500, options, tariffs, paymentConfig)
    _availableForBuyProductState.emit(googleProduct)
    return googleProduct
  }

  /**
   * Returns the map payment list if it is non-empty, else the single chosen product wrapped in a
   * list, else null. For example, if a store product is chosen, the list flow receives null here,
   * and the return value is listOf(storeProduct).
   */
  override suspend fun fetchAvailableProducts(): List<Product>? {
    val paymentConfig = fetchPaymentConfiguration()
    val serviceResponse = fetchPaymentServiceResponse()
    val tariffs = serviceResponse?.tariffs
    val options = serviceResponse?.options ?: listOf()

    val googleProduct = prepareProduct(8500, options, tariffs, paymentConfig)
    _availableForBuyProductState.emit(googleProduct)

    // The list is built only when the chosen product is a map payment and tariffs loaded;
    // otherwise the list flow is set to null.
    val products: List<Product>? = if (googleProduct?.isMapPayment == true && tariffs != null) {
      prepareProducts(options, tariffs)
    } else {
      null
    }

    _availableForBuyProductsState.emit(products)

    return if (!products.isNullOrEmpty()) products
    else if (googleProduct != null) listOf(googleProduct)
    else null
  }

  /**
   * Depends on currentTariffs from an earlier product fetch; without it, or with no tariff
   * matching the product and holding a kassa method, the result is null.
   */
  override suspend fun prepareMapPayment(product: Product): Payment? =
    withContext(Dispatchers.IO) {
      val deviceInfo = appsFlyerDeviceInfo
      val tariff = currentTariffs?.firstOrNull {
        it.id == product.paymentTariffId && it.getPaymentMethod(PAY_SYSTEM_KASSA) != null
      }

      // The cached config is used when present; otherwise it is fetched, which also refills the
      // cache.
      val paymentConfig = currentPaymentConfig ?: fetchPaymentConfiguration()
      if (tariff == null || paymentConfig == null) return@withContext null

      // Of the tariff's kassa methods whose id equals the product's paymentMethodId, the last one
      // is used.
      val paymentRequest = tariff.paymentMethods?.lastOrNull {
        it.paymentSystemId == PAY_SYSTEM_KASSA && it.id == product.paymentMethodId
      }?.toPaymentRequest(
        tariffId = tariff.id,
        successUrl = paymentConfig.redirectUrl?.successUrl,
        failUrl = paymentConfig.redirectUrl?.failUrl,
        deviceInfo = deviceInfo
      )

      if (paymentRequest == null) return@withContext null

      // A failed request becomes null instead of an exception.
      PaymentsRequest(9, false, false).process(paymentRequest).getOrNull()
    }

  /**
   * Takes the last subscription in the list. If it equals the current one, nothing is emitted or
   * announced; otherwise listeners get purchasesUpdated with reason Refresh on the main thread. A
   * failed or null list counts as no subscription.
   */
  override suspend fun fetchActiveSubscription() = withContext(Dispatchers.IO) {
    val fetchSubscriptions = seaBillingService.getActiveSubscriptions()
    val lastSubscription = fetchSubscriptions?.lastOrNull()
    if (lastSubscription == activeSubscription) {
      return@withContext lastSubscription
    }
    _activeSubscriptionState.emit(lastSubscription)
    withContext(Dispatchers.Main) {
      listeners.invoke { purchasesUpdated(this@PurchaseServiceImpl, PurchaseService.PurchaseUpdateReason.Refresh) }
    }
    lastSubscription
  }

  override suspend fun changeBuyState(state: PurchaseService.PurchaseState) {
    _purchaseBuyState.emit(state)
  }

  /**
   * A failed status request returns null.
   */
  override suspend fun checkTransactionStatus(transactionId: Int): PaymentStatus? =
    withContext(Dispatchers.IO) {
      PaymentStatusRequest(transactionId).read().getOrNull()
    }

  override suspend fun trackTransactionSuccess(product: Product, transactionId: Int) {
  }

  /**
   * Cancelling is cooperative, so the old job stops only at its next suspension point, and its
   * last step may overlap the new job.
   */
  private fun startProcess(block: suspend () -> Unit) {
    activeProcessJob?.cancel()
    activeProcessJob = launchCatching { block() }
  }

  /**
   * Without a user it returns before emitting anything, so all states keep their old values.
   */
  private suspend fun internalRefresh(reason: PurchaseService.PurchaseUpdateReason?) {
    coroutineScope {
      Log.d("#purchase", "purchase service, internalRefresh: $reason")
      // block refresh in case user unauthorized
      if (userService.currentUser == null) return@coroutineScope
      _serviceChangedState.emit(PurchaseService.PurchaseServiceState.Pending)
      _updateReasonState.emit(reason)
      // These snapshots are taken before the fetches, so the end of the method can tell a real
      // change from a plain re-check.
      val lastActiveSubscriptionState = _activeSubscriptionState.value
      val lastAvailableForBuyProductsState = _availableForBuyProductsState.value
      val lastAvailableForBuyProductState = _availableForBuyProductState.value
      // async with an immediate await runs the two fetches one after the other; runCatching turns
      // a failure into a Result, so one failing fetch does not stop the other.
      val subscriptionsResult = async { runCatching { seaBillingService.getActiveSubscriptions() } }.await()
      // a purchase must leave at least one active subscription
      val receivedSubscriptions = subscriptionsResult.getOrNull()
      // This throws only for a Buy refresh whose request succeeded with an empty list; a failed
      // request (null) does not throw. Because it throws after Pending and before Ready,
      // serviceState stays Pending.
      if (receivedSubscriptions != null && reason is PurchaseService.PurchaseUpdateReason.Buy && receivedSubscriptions.isEmpty()) {
        throw PurchaseException.SubcriptionNotFoundException()
      }
      val activeSubscription = receivedSubscriptions?.lastOrNull()
      // fetchAvailableProducts already emits its own product values; the emits below overwrite
      // them, so the list flow ends up holding the returned list, which can be the single store
      // product.
      val productsResult = async { runCatching { fetchAvailableProducts() } }.await()
      val purchaseProducts = productsResult.getOrNull()
      val avaliableForBuyProduct = purchaseProducts?.firstOrNull()
      _activeSubscriptionState.emit(activeSubscription)
      _availableForBuyProductState.emit(avaliableForBuyProduct)
      _availableForBuyProductsState.emit(purchaseProducts)
      _serviceChangedState.emit(PurchaseService.PurchaseServiceState.Ready)
      // Ready is emitted even if both fetches failed; the error is thrown only when both fail, and
      // then listeners are not notified.
      if (subscriptionsResult.isFailure && productsResult.isFailure) {
        throw subscriptionsResult.exceptionOrNull()
          ?: productsResult.exceptionOrNull() ?: return@coroutineScope
      }
      // Results are compared with the snapshots by equals: any difference sends purchasesUpdated
      // with the given reason, or Refresh if none was given, and no difference sends
      // purchasesActualized.
      withContext(Dispatchers.Main) {
        if (lastActiveSubscriptionState != activeSubscription
          || lastAvailableForBuyProductState != avaliableForBuyProduct
          || lastAvailableForBuyProductsState != purchaseProducts
        ) listeners.invoke { purchasesUpdated(this@PurchaseServiceImpl, reason ?: PurchaseService.PurchaseUpdateReason.Refresh) }
        else listeners.invoke { purchasesActualized() }
      }
    }
  }

  /**
   * The result is null if the request fails, the setting is not JSON, its value is empty or
   * parsing fails. The cache is overwritten with that null too.
   */
  private suspend fun fetchPaymentConfiguration() = withContext(Dispatchers.IO) {
    val config = SettingRiddlerRequest(name = "app.googleMapPaymentConfig")
      .read()
      .getOrNull()
      ?.takeIf(SettingConfig::isValueJson)
      ?.value
      ?.let { value ->
        runCatching {
          if (value.isNotEmpty()) gson.fromJson(value, PaymentConfig::class.java) else null
        }.onFailure {
          Log.e("#gson", "parseLikeObject: $value", it)
        }.getOrNull()
      }

    _currentPaymentConfigState.emit(config)
    config
  }

  /**
   * Only the first service in the response is used, and its tariffs replace the cache, with null
   * on failure.
   */
  private suspend fun fetchPaymentServiceResponse() = withContext(Dispatchers.IO) {
    val paymentServiceResponse = ServiceRequest(9, false, false)
      .read(parameters = mapOf("includes" to "options,tariffAdvantages"))
      .getOrNull()
      ?.firstOrNull()

    val tariffs = paymentServiceResponse?.tariffs
    _currentTariffsState.emit(tariffs)

    paymentServiceResponse
  }

  /**
   * Chooses between the store product and the map payment product. Example: map payment is
   * enabled, the store is not removed, a store product exists, the web view is present and the
   * config gives a valid currency; if both the kassa price and the store method price use that
   * currency, the map product wins, and otherwise the store product does. If map payment is
   * enabled and the store product is missing or Google is removed, the map product is returned.
   */
  private suspend fun prepareProduct(
    build: Int,
    options: List<Option>,
    tariffs: List<PaymentTariff>?,
    paymentConfig: PaymentConfig?,
  ) = withContext(Dispatchers.IO) {
    val isInvalidWebView =
      WebViewCompat.getCurrentWebViewPackage(application.applicationContext) == null

    val isBuildCodeIgnored = preferencesStorageRepository.isBuildCodeIgnored()
    val isMapPaymentEnable = (paymentConfig?.isEnabled) == true
    val validCurrency = paymentConfig?.getValidCurrency(build, isBuildCodeIgnored)

    // The store method is looked for only in the first tariff.
    val tariff = tariffs?.takeIf(Collection<PaymentTariff>::isNotEmpty)?.firstOrNull()
    val googleMethod = tariff?.paymentMethods?.firstOrNull {
      it.isPaymentMethod(PAY_SYSTEM_GOOGLE)
    }

    val googleMethodId = googleMethod?.externalId
    // The store method's currency counts only when it has a non-empty external id; otherwise it
    // stays null, and the currency-match branch can never choose the map product.
    val priceValidCurrency = if (googleMethodId.isNullOrEmpty()) null else googleMethod?.price?.currency
    val googleProduct = if (googleMethodId.isNullOrEmpty() || tariff == null) null
    else storePurchaseService.fetchPurchaseInfo(googleMethodId, tariff, options)

    // Uses the first tariff that has a kassa method, which may differ from the tariff used for the
    // store method.
    val mapPaymentProduct = tariffs
      ?.firstOrNull { tariff -> tariff.getPaymentMethod(PAY_SYSTEM_KASSA) != null }
      ?.let { tariffWithKassa ->
        tariffWithKassa.toProduct(paymentMethodId = PAY_SYSTEM_KASSA, options = options)
      }
    val mapPaymentCurrency = mapPaymentProduct?.price?.currency

    // A missing config counts as the store being available.
    val isGoogleAvailableInCountry = paymentConfig == null
        || paymentConfig.isGoogleRemovedOurApp != true

    return@withContext if (
      (isGoogleAvailableInCountry && googleProduct != null)
      || !isMapPaymentEnable
    ) {
      // the store product wins when the web view is missing or no currency is configured for map payment
      val isGooglePreferred = isInvalidWebView || validCurrency.isNullOrEmpty()

      if (isGooglePreferred && googleProduct != null) {
        googleProduct
      } else if (
        mapPaymentProduct != null &&
        mapPaymentCurrency == validCurrency &&
        priceValidCurrency != null &&
        priceValidCurrency == validCurrency
      ) {
        mapPaymentProduct
      } else {
        googleProduct
      }
    } else {
      mapPaymentProduct
    }
  }

  /**
   * Makes one product for each tariff that has a kassa method; mapNotNull drops tariffs for which
   * toProduct returns null.
   */
  private suspend fun prepareProducts(
    options: List<Option>,
    tariffs: List<PaymentTariff>
  ) = withContext(Dispatchers.IO) {
    tariffs
      .filter { it.getPaymentMethod(PAY_SYSTEM_KASSA) != null }
      .mapNotNull { it.toProduct(paymentMethodId = PAY_SYSTEM_KASSA, options = options) }
  }

  /**
   * Ok and ServiceDisconnected are ignored, BillingUnavailable is reported to listeners, and
   * UserCanceled and DeveloperError are both reported as purchaseCanceled on the main thread.
   */
  private suspend fun updateBillingResponseCode(responseCode: StorePurchaseService.BillingResponseCode) {
    when (responseCode) {
      is StorePurchaseService.BillingResponseCode.Ok -> Unit
      is StorePurchaseService.BillingResponseCode.BillingUnavailable -> withContext(Dispatchers.Main) {
        listeners.invoke { errorBillingUnavailable() }
      }
      is StorePurchaseService.BillingResponseCode.UserCanceled,
      is StorePurchaseService.BillingResponseCode.DeveloperError -> withContext(Dispatchers.Main) {
        listeners.invoke { purchaseCanceled() }
      }
      is StorePurchaseService.BillingResponseCode.ServiceDisconnected -> Unit
      // Only Undefined changes the service state, emitting Ready.
      is StorePurchaseService.BillingResponseCode.Undefined ->
        _serviceChangedState.emit(PurchaseService.PurchaseServiceState.Ready)
    }
  }

  companion object {
    /**
     * These payment system ids are matched against payment methods; the GOOGLE value gates buy and
     * picks the store method in prepareProduct.
     */
    private const val PAY_SYSTEM_KASSA = 1
    private const val PAY_SYSTEM_GOOGLE = 2

    /**
     * Volatile so that a write from one thread is seen by reads on others.
     */
    @Volatile
    private var instance: PurchaseServiceImpl? = null

    /**
     * The first call's arguments build the singleton; later calls return it and ignore their
     * arguments.
     */
    fun getInstance(
      application: Application,
      userService: UserService,
      seaBillingService: SeaBillingService,
      storePurchaseService: GoogleStorePurchaseService,
      preferencesStorageRepository: PreferencesStorageRepository
    ) =
      instance ?: PurchaseServiceImpl(
        application,
        userService,
        seaBillingService,
        storePurchaseService,
        preferencesStorageRepository
      ).also { instance = it }
  }
}
