/*
 * Drives a card-payment subscription purchase as a state machine held in buyWithMapState. Calls
 * from the screen move it through the auth steps (buySubscription, loginWait, loginEnd) and the
 * buy steps (buyWait, buyEnd), and most of them act only when the current state matches. A
 * collector launched in init watches that state together with the purchase service state, the
 * active subscriptions and the user. It advances the post-login and post-purchase stages and
 * publishes Restored or Bought into subscriptionState. It runs in this object's own IO scope until
 * onCleared cancels it.
 */
package ru.lorveren.moretv.paywall.common.domain.interactors

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.paywall.common.states.BuyWithMapState
import ru.lorveren.moretv.paywall.common.states.SubscriptionState
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.user_api.UserService

/**
 * Интерактор для обработки покупки подписки через карту
 */

class BuyMapSubscriptionInteractor(
    private val purchaseService: PurchaseService,
    private val userService: UserService,
) : CoroutineScope by EntityScope(Dispatchers.IO) {

    // продукт без пробного периода, когда пробный период недоступен
    private val _showTrialNotAvailable = MutableSharedFlow<Product>()
    /**
     * This flow has no replay, so a value emitted while nothing is collecting is dropped; the
     * screen must already be subscribed when the trial check fires.
     */
    val showTrialNotAvailable: SharedFlow<Product> = _showTrialNotAvailable.asSharedFlow()

    // основной флоу состояние подписки
    private val _subscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Undefine)
    val subscriptionState: StateFlow<SubscriptionState> = _subscriptionState.asStateFlow()

    private val _buyWithMapState = MutableStateFlow<BuyWithMapState>(BuyWithMapState.Undefine)
    val buyWithMapState: StateFlow<BuyWithMapState> = _buyWithMapState.asStateFlow()

    init {
        // Each emit into _buyWithMapState below feeds back into this combine, so one stage can run
        // straight into the next when the service state already matches. combine produces nothing
        // until each of the four flows has a value.
        combine(
            buyWithMapState,
            purchaseService.serviceChangedState,
            purchaseService.activeSubscriptionState,
            userService.userState,
        ) { mapState, googleState, activeSubscriptions, user ->
            if (mapState is BuyWithMapState.AuthStepEnd &&
                googleState is PurchaseService.PurchaseServiceState.Pending &&
                user != null
            ) {
                // After login, a Pending service state moves the flow to waiting, and the next
                // Ready state marks the user's subscription data as updated; the product is
                // carried through both steps.
                _buyWithMapState.emit(BuyWithMapState.WaitUserSubscription(mapState.product))
            } else if (mapState is BuyWithMapState.WaitUserSubscription &&
                googleState is PurchaseService.PurchaseServiceState.Ready &&
                user != null
            ) {
                _buyWithMapState.emit(BuyWithMapState.UserSubscriptionUpdated(mapState.product))
            } else if (mapState is BuyWithMapState.UserSubscriptionUpdated &&
                googleState is PurchaseService.PurchaseServiceState.Ready &&
                user != null
            ) {
                // Example: the chosen product is a trial of period P, the last available product
                // of period P is not a trial, and there is no active subscription. NoSubscription
                // is emitted and the non-trial product goes to showTrialNotAvailable instead of
                // buying. If availableForBuyProducts is null or no product has period P,
                // newProduct is null and the buy continues.
                val sub = mapState.product

                // последний доступный для покупки продукт с тем же периодом
                val newProduct: Product? =
                    purchaseService.availableForBuyProducts?.filter {
                        it.period == sub.period
                    }?.lastOrNull()

                // A non-null activeSubscriptions value ends the flow as Restored without starting
                // a purchase.
                if (activeSubscriptions != null) {
                    _subscriptionState.emit(SubscriptionState.Restored)
                } else {
                    _buyWithMapState.emit(BuyWithMapState.NoSubscription(mapState.product))

                    if (sub.isTrialType && newProduct != null && !newProduct.isTrialType) {
                        _showTrialNotAvailable.emit(newProduct)
                    } else {
                        continueBuy(sub)
                    }
                }
            } else if (mapState is BuyWithMapState.BuySubscriptionEnd &&
                googleState is PurchaseService.PurchaseServiceState.Ready &&
                user != null
            ) {
                // Reached after buyEnd saw a successful purchase; if activeSubscriptions is still
                // null here, the machine resets to Undefine.
                if (activeSubscriptions != null) {
                    _subscriptionState.emit(SubscriptionState.Bought)
                } else {
                    _buyWithMapState.emit(BuyWithMapState.Undefine)
                }
            }
        }.launchIn(this)
    }

    /**
     * Ожидание авторизации
     */
    suspend fun loginWait() {
        Log.d("#paywall-buy", "loginWait")
        (buyWithMapState.value as? BuyWithMapState.AuthStepStart)?.let { buyWithMapState ->
            _buyWithMapState.emit(BuyWithMapState.AuthStepWait(buyWithMapState.product))
        }
    }

    /**
     * Окончание ожидания авторизации
     */
    suspend fun loginEnd(isSuccess: Boolean) {
        Log.d("#paywall-buy", "loginEnd: $isSuccess")
        (buyWithMapState.value as? BuyWithMapState.AuthStepWait)?.let { buyWithMapState ->
            val newState =
                if (isSuccess) {
                    BuyWithMapState.AuthStepEnd(buyWithMapState.product)
                } else {
                    BuyWithMapState.Undefine
                }
            _buyWithMapState.emit(newState)
        }
    }

    /**
     * Окончание покупки
     */
    suspend fun buyEnd() {
        Log.d("#paywall-buy", "buyEnd")
        // Only a wait started by buyWait is closed; in any other state the call does nothing.
        if (_buyWithMapState.value is BuyWithMapState.BuySubscriptionWait) {
            val newState =
                purchaseService.purchaseBuyState.value.let { purchaseBuyState ->
                    if (purchaseBuyState is PurchaseService.PurchaseState.Success) {
                        BuyWithMapState.BuySubscriptionEnd
                    } else {
                        BuyWithMapState.Undefine
                    }
                }
            _buyWithMapState.emit(newState)
        }
    }

    /**
     * Ожидание покупки
     */
    suspend fun buyWait() {
        Log.d("#paywall-buy", "buyWait")
        // Unlike the other step calls, a mismatched state here is not ignored: it resets the flow
        // to Undefine.
        _buyWithMapState.emit(
            if (_buyWithMapState.value is BuyWithMapState.BuySubscriptionStart) {
                BuyWithMapState.BuySubscriptionWait
            } else {
                BuyWithMapState.Undefine
            },
        )
    }

    /**
     * Начало покупки
     */
    suspend fun buySubscription(product: Product) {
        // An anonymous user goes through the auth steps first, and the product comes back here
        // through continueBuy once the post-login checks find no subscription.
        if (userService.isUserAnonymous()) {
            _buyWithMapState.emit(
                BuyWithMapState.AuthStepStart(product),
            )
        } else {
            _buyWithMapState.emit(BuyWithMapState.BuySubscriptionStart(product))
        }
    }

    suspend fun continueBuy(product: Product) {
        // This proceeds only while NoSubscription, which the collector sets just before calling
        // here, is still current and the product has isMapPayment set; otherwise the flow is left
        // unchanged.
        if (_buyWithMapState.value is BuyWithMapState.NoSubscription && product.isMapPayment) {
            buySubscription(product = product)
        }
    }

    suspend fun resetBuySubscription() {
        _buyWithMapState.emit(BuyWithMapState.Undefine)
    }

    fun onCleared() {
        // Cancelling the scope stops the init collector for good, and nothing restarts it.
        cancel()
    }
}
