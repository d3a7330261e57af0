/*
 * Drives a paywall screen: on creation it registers for auth callbacks, loads the available
 * product and subscription status into subscriptionState, and keeps that state current when the
 * purchase service reports a different product. The UI calls createMapPayment and
 * checkSubscription, whose outcomes come back through mapPaymentState and updateSubscriptionState
 * as Loading followed by a result. The startBuy and startLogin flags carry intent across
 * navigation and are handled once the bone becomes primary again. A successful login closes the
 * auth screens and rechecks the subscription with afterAuth set.
 */
package ru.lorveren.moretv.modules.onboarding20

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.player.plabackcontroller.PayWallBase
import ru.lorveren.moretv.common.player.plabackcontroller.PaywallType
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.modules.payment.PrepareMapPaymentState
import ru.lorveren.moretv.modules.payment.PrepareProductViewState
import ru.lorveren.moretv.modules.payment.UpdateSubscriptionState

class PurchaseSelectionBone(override val payWallType: PaywallType = PaywallType.other) :
    PayWallBase(), AuthService.Listener {
    override val seed = {
        PurchaseSelectionFragment()
    }
    /**
     * Starts at Pending; the init block moves it to Loading and then to Success or Error.
     */
    private val _subscriptionState = MutableStateFlow<PrepareProductViewState>(PrepareProductViewState.Pending)
    private val _updateSubscriptionState = MutableStateFlow<UpdateSubscriptionState>(UpdateSubscriptionState.Pending)
    /**
     * Payment events wait in the channel until a collector takes them, so a screen stopped or
     * recreated meanwhile still gets each one, once.
     */
    private val _prepareMapPaymentState = Channel<PrepareMapPaymentState>(Channel.UNLIMITED)
    /**
     * Set before leaving the screen to buy; onStateChange clears it and runs a subscription check
     * when this bone is primary again.
     */
    var startBuy = false
    var startLogin = false
    /**
     * While this is null, the product updates in init are all dropped.
     */
    var currentProduct: Product? = null

    val subscriptionState = _subscriptionState.asStateFlow()
    val updateSubscriptionState = _updateSubscriptionState.asStateFlow()
    val mapPaymentState = _prepareMapPaymentState.receiveAsFlow()

    init {
        authService.listeners.addDelegate(this)
        // Pushes a fresh Success only for a non-null product that differs from currentProduct, so
        // a repeat of the current product does not re-emit.
        purchaseService.availableForBuyProductState.filterNotNull().filter {
            currentProduct != null && it != currentProduct
        }.onEach {
            _subscriptionState.emit(PrepareProductViewState.Success(it, purchaseService.activeSubscription != null))
        }.launchIn(this)
        // The Success flag comes from checkActiveSubscription here, but from activeSubscription
        // being non-null in the update stream above.
        launch {
            _subscriptionState.emit(PrepareProductViewState.Loading)
            val product = purchaseService.fetchAvailableProduct()
            val isActive = purchaseService.checkActiveSubscription()
            // A null product gives Error whatever isActive is; product p with isActive true gives
            // Success(p, true).
            val state = product?.let { PrepareProductViewState.Success(it, isActive) } ?: PrepareProductViewState.Error
            _subscriptionState.emit(state)
        }

    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        Log.d("#test-paywall", "onStateChange: $state")
        // Only the change to primary acts; losing primacy just logs.
        if (state is Primacy && state.value) {
            if (startBuy) {
                startBuy = false
                checkSubscription(false)
            }
            if (startLogin) {
                startLogin = false
                seed.invoke().resetButtonBuy()
            }
        }
    }

    fun presentChooseProjects() {
        present(ChooseProjectsBone())
    }

    /**
     * Each call sends Loading and then exactly one of Error or Done into the channel.
     */
    fun createMapPayment(product: Product) {
        launch {
            _prepareMapPaymentState.send(PrepareMapPaymentState.Loading)
            // only payment method type 1 supports card payment preparation
            if (product.paymentMethodType != 1) {
                _prepareMapPaymentState.send(PrepareMapPaymentState.Error)
                return@launch
            }
            val payment = purchaseService.prepareMapPayment(product)
            if (payment != null)
                _prepareMapPaymentState.send(PrepareMapPaymentState.Done(payment))
            else
                _prepareMapPaymentState.send(PrepareMapPaymentState.Error)
        }
    }

    /**
     * The afterAuth argument is passed through into Done, so collectors can tell a check after
     * login from one after a purchase attempt.
     */
    fun checkSubscription(afterAuth: Boolean) {
        launch {
            _updateSubscriptionState.emit(UpdateSubscriptionState.Loading)
            val isActive = purchaseService.checkActiveSubscription()
            _updateSubscriptionState.emit(UpdateSubscriptionState.Done(isActive, afterAuth))
        }
    }

    /**
     * Only a logged-in result acts; any other callback leaves the screen as it is.
     */
    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        when {
            isLogged -> {
                // Navigation runs on the main dispatcher, and the check starts after the back
                // steps are issued.
                launch(Dispatchers.Main) {
                    // new users and base auth leave one extra screen to close
                    if (isNewUser || isBaseAuth) goBack()
                    goBack()
                    checkSubscription(true)
                }
            }
        }
    }
}
