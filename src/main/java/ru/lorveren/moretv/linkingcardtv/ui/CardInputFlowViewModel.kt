/*
 * Runs a card-linking flow that pays through a QR code. User events become one-shot navigation
 * events sent over channels. `loadNewQrCode` waits for the purchase service to become Ready,
 * prepares a payment and publishes the QR bitmap. It then starts a 20-minute countdown and polls
 * the transaction status until a terminal status arrives. `transactionId` is shared state: the QR
 * load writes it, the status polling reads it, and `stopTimer` clears it while also cancelling the
 * countdown and the polling.
 */
package ru.lorveren.moretv.linkingcardtv.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.core.utils.generateQrCode
import ru.lorveren.moretv.linkingcardtv.analytics.ShowQrLoadedEvent
import ru.lorveren.moretv.linkingcardtv.ui.cardInputMethodQr.QrCodeState
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.user_api.UserService

internal class CardInputFlowViewModel(
    private val userService: UserService,
    private val purchaseService: PurchaseService,
    val analyticService: AnalyticService,
) : ViewModel() {

    companion object {
        /**
         * 20 * 60 = 1200 seconds, the lifetime of one QR code on the countdown.
         */
        const val DEFAULT_TIME_SECONDS = 20 * 60L
        /**
         * Pause in milliseconds between two transaction status requests, so one request every 5
         * seconds.
         */
        const val CHECK_STATUS_REPEAT_TIME = 5000L
    }

    /**
     * Each job below is kept so that starting the same work again first cancels the previous run.
     */
    private var loadNewQrJob: Job? = null
    private var listenPurchaseServiceJob: Job? = null
    /**
     * Set only after a QR bitmap is published; startCheckingSubscription returns without polling
     * while it is null.
     */
    private var transactionId: Int? = null
    private var checkSubscriptionJob: Job? = null
    private var timerJob: Job? = null

    private val _footerState: MutableStateFlow<FooterState> = MutableStateFlow(
        FooterState(
            appVersion = "",
            userUid = "",
            isVisible = false,
        ),
    )
    val footerState: StateFlow<FooterState> = _footerState.asStateFlow()

    private val _timerState = MutableStateFlow(
        TimerState(
            timeSeconds = DEFAULT_TIME_SECONDS,
        ),
    )
    val timerState: StateFlow<TimerState> = _timerState.asStateFlow()

    /**
     * Replays the latest QR state, so a QR screen that comes back after its code was emitted
     * still shows it.
     */
    private val _qrCodeState = MutableSharedFlow<QrCodeState>(replay = 1)
    val qrCodeState = _qrCodeState.asSharedFlow()

    /**
     * A default Channel is rendezvous: send suspends until a collector takes the event, and each
     * event reaches one collector with no replay.
     */
    private val navigationEventChannel = Channel<CardInputNavigateEvent>()
    val navigationEvents: Flow<CardInputNavigateEvent> = navigationEventChannel.receiveAsFlow()

    private val _backPressedChannel = Channel<Unit>()
    val backPressedChannel: Flow<Unit> = _backPressedChannel.receiveAsFlow()

    private val _availableProductForBuyFlow = MutableStateFlow<Product?>(null)
    val availableProductForBuyFlow = _availableProductForBuyFlow.asStateFlow()

    /**
     * The footer is filled at once, and a product is only re-emitted when it differs from the
     * current one and is a map payment.
     */
    init {
        _footerState.update {
            it.copy(
                appVersion = "43.0.0 (8700)",
                userUid = userService.currentUser?.id?.toString() ?: "anonymous",
            )
        }
        // Сразу получим продукт
        purchaseService.availableForBuyProductState
            .filterNotNull()
            .filter { product ->
                _availableProductForBuyFlow.value != product && product.isMapPayment
            }
            .onEach { product ->
                _availableProductForBuyFlow.emit(product)
            }
            .launchIn(viewModelScope)

        // Fetched on the IO dispatcher without awaiting, so construction does not block on the
        // network.
        if (purchaseService.availableForBuyProduct == null) {
            viewModelScope.launch(Dispatchers.IO) { purchaseService.fetchAvailableProduct() }
        }

        // Ожидаем авторизацию, чтобы обновить ид пользователя в футере
        userService.userState
            .onEach { user ->
                _footerState.emit(
                    _footerState.value.copy(appVersion = "43.0.0 (8700)", userUid = user?.id?.toString() ?: "anonymous"),
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Every branch launches a coroutine because sending to a rendezvous channel suspends until the
     * UI collects.
     */
    fun onEvent(event: CardInputUserEvent) {
        when (event) {
            is CardInputUserEvent.ClickedOnQrButton -> {
                viewModelScope.launch {
                    // loadNewQrCode returns right after launching its job, so navigation happens
                    // while loading runs; the QR screen then gets Loading or a later state through
                    // the replay cache.
                    loadNewQrCode()
                    navigationEventChannel.send(CardInputNavigateEvent.QrScreen)
                }
            }

            is CardInputUserEvent.ClickedOnWebButton -> {
                viewModelScope.launch {
                    navigationEventChannel.send(CardInputNavigateEvent.WebScreen)
                }
            }

            is CardInputUserEvent.ClickedOnBackButton -> {
                viewModelScope.launch { _backPressedChannel.send(Unit) }
            }

            is CardInputUserEvent.ProcessBack -> {
                viewModelScope.launch {
                    navigationEventChannel.send(CardInputNavigateEvent.NavigateBack)
                }
            }

            is CardInputUserEvent.ClickedOnGoBackWatchingButton -> {
                viewModelScope.launch {
                    navigationEventChannel.send(CardInputNavigateEvent.FinishFlow)
                }
            }

            is CardInputUserEvent.ClickedOnSuccessButton -> {
                viewModelScope.launch {
                    navigationEventChannel.send(CardInputNavigateEvent.FinishFlowWithSuccess)
                }
            }

            is CardInputUserEvent.ClickedOnRefreshQrButton -> {
                viewModelScope.launch {
                    // Starts a fresh code and then navigates back to the QR screen that shows it.
                    loadNewQrCode()
                    navigationEventChannel.send(CardInputNavigateEvent.NavigateBack)
                }
            }

            is CardInputUserEvent.ClickedOnCancelButton -> {
                viewModelScope.launch {
                    navigationEventChannel.send(CardInputNavigateEvent.FinishFlow)
                }
            }
        }
    }

    /**
     * Cancelling the previous job first means only the newest load can emit a QR state or set
     * transactionId.
     */
    fun loadNewQrCode() {
        loadNewQrJob?.cancel()
        // Clears the old bitmap, so a new subscriber cannot see a stale code before Loading is
        // emitted.
        _qrCodeState.resetReplayCache()
        loadNewQrJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                _qrCodeState.emit(QrCodeState.Loading)

                if (purchaseService.serviceState != PurchaseService.PurchaseServiceState.Ready) {
                    // The state stays Loading; listenPurchaseService calls this method again on
                    // Ready, and that call cancels this job.
                    return@launch listenPurchaseService()
                } else {
                    listenPurchaseServiceJob?.cancel()
                }

                // A cached product is used first; a network fetch happens only when there is no
                // cached product.
                val availableProduct = purchaseService.availableForBuyProduct
                    ?: purchaseService.fetchAvailableProduct()

                if (availableProduct == null || !availableProduct.isMapPayment) {
                    _qrCodeState.emit(QrCodeState.Error)
                    navigationEventChannel.send(CardInputNavigateEvent.ErrorScreen)
                    return@launch
                }

                val payment = purchaseService.prepareMapPayment(availableProduct)
                // A null payment or a missing link sends the user to the success screen instead of
                // an error.
                if (payment == null || payment.paymentUrl.isNullOrEmpty()) {
                    // Ссылки на оплату нет — переходим на экран успеха
                    navigationEventChannel.send(CardInputNavigateEvent.SuccessScreen)
                    return@launch
                }

                // The URL is non-empty here because of the check above.
                val qrBitmap = payment.paymentUrl!!.generateQrCode()
                if (qrBitmap == null) {
                    _qrCodeState.emit(QrCodeState.Error)
                    navigationEventChannel.send(CardInputNavigateEvent.ErrorScreen)
                    return@launch
                }
                // Must be stored before startCheckingSubscription, which reads it.
                transactionId = payment.transactionId
                _qrCodeState.emit(QrCodeState.Success(qrBitmap))
                analyticService.post(ShowQrLoadedEvent(isTrial = availableProduct.isMapTrial, isOffer = availableProduct.isMapOffer))
                startTimer()
                startCheckingSubscription(availableProduct)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a job replaced by a newer load is not reported
                // as Error.
                throw e
            } catch (t: Throwable) {
                // Any other failure, such as a throwing service call, shows the error state and
                // the error screen.
                _qrCodeState.emit(QrCodeState.Error)
                navigationEventChannel.send(CardInputNavigateEvent.ErrorScreen)
            }
        }
    }

    fun changeFooterVisibility(isVisible: Boolean) {
        _footerState.update {
            it.copy(isVisible = isVisible)
        }
    }

    /**
     * Resets to 1200 and subtracts one second per loop; after about 1200 ticks it reaches 0 and
     * QrExpiredScreen is sent. Cancelling timerJob stops it before that.
     */
    private fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            _timerState.value = TimerState(timeSeconds = DEFAULT_TIME_SECONDS)

            while (timerState.value.timeSeconds > 0) {
                _timerState.update {
                    delay(1000)
                    it.copy(timeSeconds = it.timeSeconds - 1)
                }
            }

            navigationEventChannel.send(CardInputNavigateEvent.QrExpiredScreen)
        }
    }

    /**
     * Cancels both the countdown and the status polling and forgets the transaction. The display
     * is reset to the full 1200 seconds.
     */
    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
        stopCheckingSubscription()

        viewModelScope.launch {
            _timerState.value = TimerState(timeSeconds = DEFAULT_TIME_SECONDS)
        }
    }

    /**
     * Polls until a terminal status arrives. For example, null or any other unlisted status waits
     * 5 s and asks again. CONFIRMED goes on to the subscription check, and REJECTED, CANCELLED or
     * FAILED end the loop. An unknown status keeps polling until the job is cancelled.
     */
    private fun startCheckingSubscription(product: Product) {
        val transaction = transactionId ?: return

        checkSubscriptionJob?.cancel()
        checkSubscriptionJob = viewModelScope.launch(Dispatchers.IO) {
            var paymentStatus: String? = null
            while (!isEndTransactionStatus(paymentStatus)) {
                paymentStatus = purchaseService.checkTransactionStatus(transaction)?.status
                Log.d("#qr", "startCheckingSubscription: paymentStatus: $paymentStatus")
                if (!isEndTransactionStatus(paymentStatus)) {
                    delay(timeMillis = CHECK_STATUS_REPEAT_TIME)
                }
            }
            Log.d("#qr", "startCheckingSubscription: status: $paymentStatus")

            // Any terminal status other than CONFIRMED is one of the failed ones, so the user
            // lands on the error screen.
            if (paymentStatus != "CONFIRMED") {
                if (isTransactionFailed(paymentStatus)) {
                    navigationEventChannel.send(CardInputNavigateEvent.ErrorScreen)
                }
                return@launch
            }

            // A confirmed payment still counts as an error when no active subscription can be
            // fetched.
            val subscription = purchaseService.fetchActiveSubscription()
            if (subscription == null) {
                navigationEventChannel.send(CardInputNavigateEvent.ErrorScreen)
                return@launch
            }

            // The success is recorded with the product and transaction before the success screen
            // is shown.
            purchaseService.trackTransactionSuccess(
                product = product,
                transactionId = transaction,
            )
            navigationEventChannel.send(CardInputNavigateEvent.SuccessScreen)
        }
    }

    /**
     * The inner launchIn uses this job's scope, so cancelling listenPurchaseServiceJob also stops
     * collection. Every Ready emission triggers a full QR reload.
     */
    private fun listenPurchaseService() {
        listenPurchaseServiceJob?.cancel()
        listenPurchaseServiceJob = viewModelScope.launch(Dispatchers.IO) {
            purchaseService.serviceChangedState
                .filterIsInstance<PurchaseService.PurchaseServiceState.Ready>()
                .onEach {
                    loadNewQrCode()
                }.launchIn(this)
        }
    }

    /**
     * Null and unlisted statuses are not failures.
     */
    private fun isTransactionFailed(status: String?): Boolean {
        return status == "REJECTED" ||
            status == "CANCELLED" ||
            status == "FAILED"
    }

    /**
     * Null is not terminal, which is why the first pass of the polling loop always runs.
     */
    private fun isEndTransactionStatus(status: String?): Boolean {
        return status == "CONFIRMED" ||
            status == "REJECTED" ||
            status == "CANCELLED" ||
            status == "FAILED"
    }

    /**
     * Clearing transactionId stops a later startCheckingSubscription from polling an old
     * transaction until a new QR load sets it.
     */
    private fun stopCheckingSubscription() {
        checkSubscriptionJob?.cancel()
        checkSubscriptionJob = null
        transactionId = null
    }
}
