/*
 * Drives a paywall screen: creating it registers it for auth events and loads the purchasable
 * product plus the active-subscription flag into a state flow. Later product changes from the
 * purchase service are republished into the same flow. It exposes three streams: product view
 * state, subscription-check state, and one-shot card-payment preparation events. The subscription
 * is rechecked after authorization, and again when the bone regains primacy after a purchase was
 * started.
 */
package ru.lorveren.moretv.modules.subscription.ui

import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.player.plabackcontroller.PayWallBase
import ru.lorveren.moretv.common.player.plabackcontroller.PaywalWithType
import ru.lorveren.moretv.common.player.plabackcontroller.PaywallType
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.purchase_api.models.PrepareMapPaymentState
import ru.lorveren.moretv.purchase_api.models.PrepareProductViewState
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.UpdateSubscriptionState

class PayWallBone(
    override val payWallType: PaywallType = PaywallType.other,
       closeCallback: (() -> Unit)? = null,
   paymentCallback: (suspend () -> Boolean)? = null,) : PayWallBase(paymentCallback, closeCallback), AuthService.Listener, PaywalWithType {


    override val seed: () -> PayWallFragment = { PayWallFragment() }

    /**
     * This bone comes first in the list and is itself a PayWallBone, so this bone is the one
     * dismissed.
     */
    override fun closePayWall() {
        (listOf(this) + parents).filterIsInstance<PayWallBone>()
            .firstOrNull()?.dismiss()
    }

    /**
     * State flows hold only the latest value, and an emission equal to the current value is not
     * delivered again.
     */
    private val _subscriptionState = MutableStateFlow<PrepareProductViewState>(PrepareProductViewState.Pending)
    private val _updateSubscriptionState = MutableStateFlow<UpdateSubscriptionState>(UpdateSubscriptionState.Pending)
    /**
     * Loading, Done and Error wait in the channel until a collector takes them, so a late
     * collector still sees each one, once.
     */
    private val _prepareMapPaymentState = Channel<PrepareMapPaymentState>(Channel.UNLIMITED)

    val subscriptionState: StateFlow<PrepareProductViewState> = _subscriptionState.asStateFlow()
    val updateSubscriptionState: StateFlow<UpdateSubscriptionState> = _updateSubscriptionState.asStateFlow()
    val mapPaymentState: Flow<PrepareMapPaymentState> = _prepareMapPaymentState.receiveAsFlow()

    /**
     * While this is null, the filter in init drops every product from the purchase service.
     */
    var currentProduct: Product? = null
    /**
     * When true, the next time the bone gains primacy runs one subscription check and clears the
     * flag.
     */
    var startBuy: Boolean = false

    init {
        // Registration is what makes onAuthorize get called.
        authService.listeners.addDelegate(this)

        // Only react to a product that differs from the one already chosen
        purchaseService.availableForBuyProductState.filterNotNull()
            .filter { currentProduct != null && it != currentProduct }
            .onEach {
                _subscriptionState.emit(PrepareProductViewState.Success(it, purchaseService.activeSubscription != null))
            }
            .launchIn(this)

        launch {
            _subscriptionState.emit(PrepareProductViewState.Loading)
            // The active-subscription flag is fetched even when no product comes back, but then
            // only Error is emitted.
            val product = purchaseService.fetchAvailableProduct()
            val hasActiveSubscription = purchaseService.checkActiveSubscription()
            _subscriptionState.emit(
                if (product != null) PrepareProductViewState.Success(product, hasActiveSubscription)
                else PrepareProductViewState.Error
            )
        }
    }

    /**
     * Each call sends Loading, then exactly one Done or Error. For example, a product with
     * paymentMethodType 2 gives Loading, then Error(product), and prepareMapPayment is never
     * called.
     */
    fun createMapPayment(product: Product) {
        launch {
            _prepareMapPaymentState.send(PrepareMapPaymentState.Loading)
            if (product.paymentMethodType != 1) {
                _prepareMapPaymentState.send(PrepareMapPaymentState.Error(product))
                return@launch
            }
            purchaseService.prepareMapPayment(product)?.let {
                _prepareMapPaymentState.send(PrepareMapPaymentState.Done(it, product))
            } ?: kotlin.run {
                _prepareMapPaymentState.send(PrepareMapPaymentState.Error(product))
            }
        }
    }


    /**
     * afterAuth is carried into Done so that observers can tell an auth-triggered check from a
     * return-to-screen check.
     */
    fun checkSubscription(afterAuth: Boolean) {
        launch {
            _updateSubscriptionState.emit(UpdateSubscriptionState.Loading)
            val result = purchaseService.checkActiveSubscription()
            _updateSubscriptionState.emit(UpdateSubscriptionState.Done(result, afterAuth))
        }
    }

    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        Log.d("#paywall", "onAuthorize!")
        // Runs on the main dispatcher because goBack changes navigation.
        launch(Dispatchers.Main) {
            // A returning user without base auth pops one screen. Otherwise two screens are
            // popped, or three when the personal-data agreement is enabled.
            if (!isNewUser && !isBaseAuth) {
                goBack()
                checkSubscription(true)
                return@launch
            }
            val isPersonalDateAgreed = preferencesStorageRepository.isPersonalDataAgreementEnabled()
            if(isPersonalDateAgreed) {
                goBack()
            }
            goBack()
            goBack()
            checkSubscription(true)
        }
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        if (state is Primacy && state.value && startBuy) {
            // The flag is cleared first so that a later primacy change does not run the check
            // again.
            startBuy = false
            checkSubscription(false)
        }
    }

}
