/*
 * Runs a state machine for an AVOD screen whose current step is held in a StateFlow that observers
 * read, while UI callbacks report auth, purchase and state events. Each handler launches on a
 * shared IO scope, reads the current state and emits the next one, so reads and emits from
 * separate coroutines can interleave. In init, three collectors run: one caches the popup config,
 * one moves WaitUser to WaitPurchase once the user is signed in, and one turns a cancelled
 * purchase during PurchaseBuyStart into Cancel. preparePaymentForAvod is the branch point that
 * picks the payment outcome, and destroy stops all of this work.
 */
package ru.lorveren.moretv.modules.project.controller

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.remote.AvodPopup
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.modules.project.controller.states.AvodScreenState
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseState
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseUpdateReason
import ru.lorveren.moretv.user_api.UserService

/**
 * Контроллер состояния AVOD-экрана: показ попапа, авторизация,
 * подключение тестового периода и переход в webview оплаты.
 */
class AvodScreenController(
    private val purchaseService: PurchaseService,
    private val preferencesRepository: PreferencesStorageRepository,
   internal val userService: UserService,
) {

    /**
     * SupervisorJob keeps a failing child from cancelling its siblings, including the init
     * collectors; everything here runs on IO until destroy cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Cached popup config, null until preferences supply one; while it stays null, showAvodScreen
     * emits nothing.
     */
    private var avodPopup: AvodPopup? = null

    /**
     * Starts at Pending and is internal, so code in the same module can write it directly, while
     * other callers get only the read-only view below.
     */
    internal val _avodScreenState = MutableStateFlow<AvodScreenState>(AvodScreenState.Pending)
    val avodScreenState: StateFlow<AvodScreenState> = _avodScreenState.asStateFlow()

    init {
        // One-off read of the stored popup; a null result leaves the cache as is. It runs
        // concurrently with the observer below, so either one may set the field first.
        scope.launch(Dispatchers.IO) {
            val avodValue = preferencesRepository.getAvodPopup()
            if (avodValue != null) {
                avodPopup = avodValue
            }
        }
        // Follows later changes, skipping nulls and values equal to the cached one; after an
        // error, catch logs it and the flow completes, so later changes are no longer picked up.
        preferencesRepository.observeAvodPopup()
            .filterNotNull()
            .filter { it != avodPopup }
            .onEach {
                avodPopup = it
            }
            .catch { throwable ->
                Log.e(TAG, "error get avodMobilePopup value, message: $throwable")
            }
            .launchIn(scope)
        // The emitted user value is ignored, and only the two checks decide. Example:
        // onAuthEnd(true) sets WaitUser, the next user-state emission sees a signed-in user and
        // moves to WaitPurchase, and then onBuyEnd(Refresh) or onPurchasesActualized starts
        // payment preparation.
        userService.getUserState()
            .filter {
                !userService.isUserAnonymous() && _avodScreenState.value is AvodScreenState.WaitUser
            }
            .onEach {
                _avodScreenState.emit(AvodScreenState.WaitPurchase)
            }
            .launchIn(scope)
        // Only Cancelled while in PurchaseBuyStart changes state, to Cancel, which onStateChanged
        // then resets to Pending and follows with the play action; other purchase states are only
        // logged.
        purchaseService
            .getPurchaseBuyState()
            .onEach {
                Log.d(TAG, "purchase buy state: $it")
                val state = _avodScreenState.value
                if (it is PurchaseState.Cancelled && state is AvodScreenState.PurchaseBuyStart) {
                    _avodScreenState.emit(AvodScreenState.Cancel)
                }
            }
            .launchIn(scope)
    }

    /**
     * Обработчик после завершения авторизации у пользователя
     */
    fun onAuthEnd(isLogged: Boolean, actionWithPlayClicked: () -> Unit) {
        // Does nothing unless the state is WaitAuth. On success it moves to WaitUser, which the
        // user-state collector advances; on failure it returns to Pending and runs the play action
        // on the main thread.
        scope.launch(Dispatchers.IO) {
            val state = _avodScreenState.value
            Log.d(TAG, "onAuthorize! avodState: $state")
            if (state is AvodScreenState.WaitAuth) {
                if (isLogged) {
                    _avodScreenState.emit(AvodScreenState.WaitUser)
                } else {
                    _avodScreenState.emit(AvodScreenState.Pending)
                    withContext(Dispatchers.Main) {
                        actionWithPlayClicked.invoke()
                    }
                }
            }
        }
    }

    /**
     * Обработчик результата завершения покупки.
     * @param reason причина обновления покупок.
     */
    fun onBuyEnd(reason: PurchaseUpdateReason) {
        scope.launch(Dispatchers.IO) {
            val currentState = _avodScreenState.value
            Log.d(TAG, "reason: $reason, onBuyEnd: $currentState")
            val state = _avodScreenState.value
            // Refresh during WaitPurchase re-runs payment preparation; Buy during PurchaseBuyStart
            // gives PurchaseBought, which onStateChanged turns into playback. Every other pair of
            // reason and state is ignored.
            if (reason == PurchaseUpdateReason.Refresh && state == AvodScreenState.WaitPurchase) {
                preparePaymentForAvod()
            }
            if (reason == PurchaseUpdateReason.Buy && state is AvodScreenState.PurchaseBuyStart) {
                _avodScreenState.emit(AvodScreenState.PurchaseBought)
            }
        }
    }

    /**
     * Обработчик синхронизации состояния покупок: в состоянии WaitPurchase
     * запускает подготовку оплаты.
     */
    fun onPurchasesActualized() {
        // Same trigger as the Refresh branch of onBuyEnd, but with no reason required.
        scope.launch(Dispatchers.IO) {
            Log.d(TAG, "onPurchasesActualized: ${_avodScreenState.value}")
            val state = _avodScreenState.value
            if (state == AvodScreenState.WaitPurchase) {
                preparePaymentForAvod()
            }
        }
    }

    /**
     * Обработчик изменения состояния.
     * При AvodScreenState.PurchaseBought и AvodScreenState.Cancel вызывает
     * actionWithPlayClicked на главном потоке.
     * @param actionWithPlayClicked действие для воспроизведения контента
     */
    fun onStateChanged(actionWithPlayClicked: () -> Unit) {
        scope.launch(Dispatchers.IO) {
            Log.d(TAG, "onStateChange: ${_avodScreenState.value}")
            // The states listed first need no action here and are left unchanged until another
            // event arrives.
            when (val state = _avodScreenState.value) {
                is AvodScreenState.PurchaseBuyStart,
                is AvodScreenState.NeedAuth,
                is AvodScreenState.WaitAuth,
                is AvodScreenState.PrepareMapPayment,
                is AvodScreenState.ShowWebview,
                is AvodScreenState.WaitUser,
                is AvodScreenState.TrialNotAvailable,
                is AvodScreenState.ErrorCreateMapPayment,
                is AvodScreenState.WaitPurchase,
                is AvodScreenState.SubscriptionRestored,
                -> {
                }
                is AvodScreenState.CheckCanShowWebview -> {
                    // Runs the same checks as after a purchase refresh, from the state the caller
                    // has set.
                    preparePaymentForAvod()
                }
                is AvodScreenState.ShowAvodPopUp -> {
                    // Просто попап показываем, значит сбрасываем его стейт до обычного
                    _avodScreenState.tryEmit(AvodScreenState.Pending)
                }
                is AvodScreenState.PurchaseBought -> {
                    // Playback runs, but the state stays PurchaseBought.
                    withContext(Dispatchers.Main) {
                        actionWithPlayClicked()
                    }
                }
                is AvodScreenState.Cancel -> {
                    // tryEmit on a StateFlow always succeeds; the reset happens before the play
                    // action, so Cancel is not handled twice.
                    _avodScreenState.tryEmit(AvodScreenState.Pending)
                    withContext(Dispatchers.Main) {
                        actionWithPlayClicked()
                    }
                }

            }
        }
    }

    /**
     * Обработчик для отображения попапа для бесплатного просмотра контента
     * @param title передается в состояние ShowAvodPopUp
     */
    fun showAvodScreen(title: String) {
        scope.launch(Dispatchers.IO) {
            // Clears the stored flag even when no popup is cached, in which case nothing is
            // emitted.
            preferencesRepository.setShowAvodPopup(false)
            avodPopup?.let {
                _avodScreenState.emit(AvodScreenState.ShowAvodPopUp(title, it))
            }
        }
    }

    /**
     * Устанавливает новое состояние экрана
     * @param state стейт который мы хотим передать
     */
    fun updateAvodState(state: AvodScreenState) {
        scope.launch(Dispatchers.IO) {
            Log.d(TAG, "updateAvodState: $state")
            // Emits with no checks, so any state can be forced; for example, onAuthEnd acts only
            // after something has set WaitAuth.
            _avodScreenState.emit(state)
        }
    }

    /**
     * Проверяет, можно ли подключить тестовый период
     * или перейти в webview оплаты
     */
    internal fun preparePaymentForAvod() {
        // Checks run in order and the first match wins: anonymous gives NeedAuth, then an active
        // subscription gives SubscriptionRestored, then a map-trial product goes to the webview
        // path, any other product gives TrialNotAvailable, and no product gives Cancel. Example: a
        // signed-in user with no subscription and a product that is not a map trial gets
        // TrialNotAvailable(product).
        scope.launch(Dispatchers.IO) {
            if (userService.isUserAnonymous()) {
                _avodScreenState.emit(AvodScreenState.NeedAuth)
                return@launch
            }
            if (purchaseService.activeSubscription != null) {
                _avodScreenState.emit(AvodScreenState.SubscriptionRestored)
                return@launch
            }
            val product = purchaseService.availableForBuyProduct
            if (product != null && product.isMapTrial()) {
                // Observers see PrepareMapPayment while prepareMapPayment runs; a null result
                // gives ErrorCreateMapPayment instead of ShowWebview.
                _avodScreenState.emit(AvodScreenState.PrepareMapPayment)
                val webViewPayment = purchaseService.prepareMapPayment(product)
                if (webViewPayment != null) {
                    _avodScreenState.emit(AvodScreenState.ShowWebview(payment = webViewPayment, product = product))
                } else {
                    _avodScreenState.emit(AvodScreenState.ErrorCreateMapPayment(product))
                }
                return@launch
            }
            if (product != null) {
                _avodScreenState.emit(AvodScreenState.TrialNotAvailable(product))
                return@launch
            }
            _avodScreenState.emit(AvodScreenState.Cancel)
        }
    }

    /**
     * Нужно ли показать AVOD-попап
     * @param track трек, доступность которого проверяется
     */
    suspend fun isNeedShowAvodPopup(track: Track): Boolean {
        val currentProduct = purchaseService.availableForBuyProduct
        // All five conditions must hold; an active subscription, no product, a product that is not
        // a map trial, an unavailable track or a cleared preference flag each give false.
        val isNeedPopup = preferencesRepository.isShowAvodPopup() &&
                currentProduct != null &&
                currentProduct.isMapTrial() &&
                purchaseService.activeSubscription == null &&
                track.availability.isAvailable()
        Log.d("AvodScreenUseController", "isNeedAvodPopup - isNeedPopup: $isNeedPopup")
        return isNeedPopup
    }

    /**
     * Cancels the scope and every collector; handler calls made after this launch into a cancelled
     * scope, so their bodies do not run.
     */
    fun destroy() = scope.cancel()
    companion object {
        private const val TAG = "AvodScreenUseController"
    }
}
