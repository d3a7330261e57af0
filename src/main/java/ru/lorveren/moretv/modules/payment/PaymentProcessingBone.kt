/*
 * Drives a payment result screen from the flags it was built with, moving paymentState from
 * Pending to Loading and then to Fail, Cancelled or, after polling, Success. Each outcome is also
 * pushed to the purchase service's buy state. For a success with a non-empty transaction id,
 * checkPaymentStatus polls the remote status, and once it is confirmed, checkActiveSubscription
 * polls until the subscription is active, then refreshes purchases and posts an analytics event.
 * createNewPayment is a separate path that reports preparation of another payment on
 * prepareNewPaymentState. All work runs in the bone's own coroutine scope on the IO dispatcher.
 */
package ru.lorveren.moretv.modules.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.SuccessfulSubscriptionEvent
import ru.lorveren.moretv.purchase_api.models.PaymentStatus
import ru.lorveren.moretv.common.modules.requests.PaymentCheckStatus
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.common.utils.EntityScope

/**
 * The three flags are read once, in init; isSuccess with a transaction id takes precedence, so
 * isCancelled only matters when that case doesn't apply.
 */
class PaymentProcessingBone(
    private val isSuccess: Boolean,
    private val isCancelled: Boolean,
    private val transactionId: String?
) : Phalanx(), KodeinGlobalAware,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    val purchaseService: PurchaseService by instance()
    val analyticService: AnalyticService by instance()

    /**
     * Set to Loading as soon as init's coroutine runs, so collectors may see Pending only briefly.
     */
    private val _currentPaymentState = MutableStateFlow<CurrentPaymentState>(CurrentPaymentState.Pending)
    /**
     * Has no replay, so values emitted before the fragment starts collecting are lost, unlike
     * paymentState, which keeps its latest value.
     */
    private val _prepareNewPaymentState = MutableSharedFlow<PrepareMapPaymentState>()
    val paymentState: StateFlow<CurrentPaymentState> = _currentPaymentState.asStateFlow()
    val prepareNewPaymentState: SharedFlow<PrepareMapPaymentState> = _prepareNewPaymentState.asSharedFlow()

    init {
        launch {
            _currentPaymentState.emit(CurrentPaymentState.Loading)
            // Example: isSuccess true with transactionId "" skips polling; if isCancelled is
            // false, the result is Fail.
            if (isSuccess && !transactionId.isNullOrEmpty()) {
                checkPaymentStatus(transactionId)
            } else if (!isCancelled) {
                purchaseService.changeBuyState(PurchaseService.PurchaseState.Error)
                _currentPaymentState.emit(CurrentPaymentState.Fail)
            } else {
                purchaseService.changeBuyState(PurchaseService.PurchaseState.Cancelled)
                _currentPaymentState.emit(CurrentPaymentState.Cancelled)
            }
        }
    }

    fun createNewPayment() {
        launch(Dispatchers.IO) {
            _prepareNewPaymentState.emit(PrepareMapPaymentState.Loading)
            // Uses the cached product when there is one and fetches only otherwise.
            val product = purchaseService.availableForBuyProduct
                ?: purchaseService.fetchAvailableProduct()

            // Only a product whose paymentMethodType equals 1 goes on; null or any other value
            // ends with Error.
            if (product == null || product.paymentMethodType != 1) {
                _prepareNewPaymentState.emit(PrepareMapPaymentState.Error)
                return@launch
            }

            val paymentDetails = purchaseService.prepareMapPayment(product)
            if (paymentDetails != null) {
                _prepareNewPaymentState.emit(PrepareMapPaymentState.Done(paymentDetails))
            } else {
                _prepareNewPaymentState.emit(PrepareMapPaymentState.Error)
            }
        }
    }

    override val seed: () -> PaymentProcessingFragment = { PaymentProcessingFragment() }

    // Polls the payment status every 5 seconds until it reaches a final state
    suspend fun checkPaymentStatus(transactionId: String) {
        val status = fetchPaymentStatus(transactionId)
        // A null status from a failed read falls into else and is retried like any non-final
        // status.
        when (status?.status) {
            "CANCELLED", "REJECTED", "FAILED" -> {
                purchaseService.changeBuyState(PurchaseService.PurchaseState.Error)
                _currentPaymentState.emit(CurrentPaymentState.Fail)
            }
            "CONFIRMED" -> {
                checkActiveSubscription()
            }
            else -> {
                delay(5000)
                checkPaymentStatus(transactionId)
            }
        }
    }

    suspend fun fetchPaymentStatus(transactionId: String): PaymentStatus? {
        return withContext(Dispatchers.IO) {
            val request = PaymentCheckStatus()
            val jsonMap = mapOf("transactionId" to transactionId)
            // getOrNull turns a failed request into null instead of throwing.
            request.read(parameters = jsonMap).getOrNull()
        }
    }

    // Polls every 3 seconds until the subscription becomes active
    suspend fun checkActiveSubscription() {
        withContext(Dispatchers.IO) {
            val activeSubscription = purchaseService.checkActiveSubscription()
            if (!activeSubscription) {
                delay(3000)
                checkActiveSubscription()
            } else {
                // Success is emitted only after changeBuyState and refresh have been called, and
                // the analytics event is posted last.
                purchaseService.changeBuyState(PurchaseService.PurchaseState.Success)
                purchaseService.refresh(PurchaseService.PurchaseUpdateReason.Buy)
                _currentPaymentState.emit(CurrentPaymentState.Success)
                analyticService.post(SuccessfulSubscriptionEvent(purchaseService.generateAnalyticsUserSubscription()))
            }
        }
    }
}
