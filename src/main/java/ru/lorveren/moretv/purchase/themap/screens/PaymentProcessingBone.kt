/*
 * Drives the screen shown after a payment attempt: on creation a coroutine reads the constructor
 * flags and transaction id, then either polls the transaction status and, once it is confirmed,
 * polls for an active subscription, or settles at once on Cancelled, PreparePayment or Fail.
 * Progress is published through paymentState, a StateFlow whose latest value any collector can
 * read. createNewPayment reports separately through prepareNewPaymentState, and a payment from its
 * Done result can be passed to moveToWebviewScreen. PurchaseService and AnalyticService come from
 * the global Kodein container, and the work runs in the bone's own scope on the IO dispatcher.
 */
package ru.lorveren.moretv.purchase.themap.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.SuccessfulSubscriptionEvent
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.PaymentStatus
import ru.lorveren.moretv.purchase_api.models.Product

internal class PaymentProcessingBone(
        private val isSuccess: Boolean,
        private val isCancelled: Boolean,
        private val transactionId: Int?,
        private val product: Product
) : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(dispatcher = Dispatchers.IO) {

    private val purchaseService: PurchaseService by instance()
    private val analyticService: AnalyticService by instance()

    private val _currentPaymentState = MutableStateFlow<CurrentPaymentState>(CurrentPaymentState.Pending)
    /**
     * Created with default arguments, so there is no replay: values emitted while nothing is
     * collecting are dropped and are not redelivered to a later collector.
     */
    private val _prepareNewPaymentState = MutableSharedFlow<PreparePaymentState>()
    val paymentState: StateFlow<CurrentPaymentState> = _currentPaymentState.asStateFlow()
    val prepareNewPaymentState: SharedFlow<PreparePaymentState> = _prepareNewPaymentState.asSharedFlow()

    override val seed = { PaymentProcessingFragment() }

    init {
        launch {
            _currentPaymentState.emit(CurrentPaymentState.Loading)
            // Branch order matters: a success with an id wins, then cancellation, then the case
            // with no flags and no id. For example, isSuccess=true with a null id, or both flags
            // false with id 7, both reach else and end in Fail.
            when {
                isSuccess && transactionId != null -> checkPaymentStatus(transactionId)
                isCancelled -> {
                    purchaseService.changeBuyState(PurchaseService.PurchaseState.Cancelled)
                    _currentPaymentState.emit(CurrentPaymentState.Cancelled)
                }
                !isSuccess && !isCancelled && transactionId == null -> {
                    _currentPaymentState.emit(CurrentPaymentState.PreparePayment)
                }
                else -> {
                    purchaseService.changeBuyState(PurchaseService.PurchaseState.Error)
                    _currentPaymentState.emit(CurrentPaymentState.Fail)
                }
            }
        }
    }

    fun moveToWebviewScreen(payment: Payment) = showPaymentScreen(payment, product)

    fun createNewPayment() {
        launch(Dispatchers.IO) {
            _prepareNewPaymentState.emit(PreparePaymentState.Loading)
            // Products that are not map payments fail at once without calling the service.
            if (!product.isMapPayment) {
                _prepareNewPaymentState.emit(PreparePaymentState.Error)
                return@launch
            }

            // A null payment is treated as a preparation error.
            val payment = purchaseService.prepareMapPayment(product)
            if (payment != null) {
                _prepareNewPaymentState.emit(PreparePaymentState.Done(payment))
            } else {
                _prepareNewPaymentState.emit(PreparePaymentState.Error)
            }
        }
    }

    // Polls the transaction status every 5 seconds until it reaches a final state
    private suspend fun checkPaymentStatus(transactionId: Int) {
        val paymentStatus: PaymentStatus? = purchaseService.checkTransactionStatus(transactionId)

        // A null PaymentStatus or an unrecognised status string falls into else, so polling goes
        // on until one of the listed statuses arrives.
        when (paymentStatus?.status) {
            "REJECTED", "FAILED", "CANCELLED" -> {
                purchaseService.changeBuyState(PurchaseService.PurchaseState.Error)
                _currentPaymentState.emit(CurrentPaymentState.Fail)
            }
            "CONFIRMED" -> {
                checkActiveSubscription()
            }
            else -> {
                delay(5000)
                // Each retry calls the method again recursively after the delay.
                checkPaymentStatus(transactionId)
            }
        }
    }

    // Polls every 3 seconds until the subscription becomes active
    private suspend fun checkActiveSubscription() {
        withContext(context = Dispatchers.IO) {
            if (purchaseService.checkActiveSubscription()) {
                // The buy state is set and the purchase data refreshed before Success is emitted,
                // so collectors react only once the service has been updated.
                purchaseService.changeBuyState(PurchaseService.PurchaseState.Success)
                purchaseService.refresh(PurchaseService.PurchaseUpdateReason.Buy)
                _currentPaymentState.emit(CurrentPaymentState.Success)
                analyticService.post(
                    SuccessfulSubscriptionEvent(
                        purchaseService.generateAnalyticsUserSubscription()
                    )
                )
            } else {
                delay(3000)
                checkActiveSubscription()
            }
        }
    }
}
