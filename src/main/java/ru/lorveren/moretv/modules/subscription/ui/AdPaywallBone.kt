/*
 * Runs a paywall screen that loads the product offered for purchase, prepares a map payment for a
 * chosen product and rechecks the subscription after sign-in or when the screen regains primacy.
 * Results reach the fragment through two state flows and a flow over an unlimited channel, each
 * fed from coroutines launched on the bone. Product state first comes from a one-shot fetch in
 * init. After that fetch has set currentProduct, the purchase service's product stream takes over.
 * startBuy ties a started purchase to a recheck when the bone next becomes primary.
 */
package ru.lorveren.moretv.modules.subscription.ui

import android.content.pm.ActivityInfo
import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.player.plabackcontroller.PayWallBase
import ru.lorveren.moretv.common.player.plabackcontroller.PaywallType
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.purchase_api.models.PrepareMapPaymentState
import ru.lorveren.moretv.purchase_api.models.PrepareProductViewState
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.UpdateSubscriptionState

/**
 * Only newInstance calls this constructor, so every instance keeps payWallType at
 * PaywallType.other.
 */
class AdPaywallBone private constructor(
    payWallType: PaywallType = PaywallType.other,
    closeCallback: (() -> Unit)? = null,
    paymentCallback: (suspend () -> Boolean)? = null
) : PayWallBase(paymentCallback, closeCallback), AuthService.Listener {

    override val payWallType: PaywallType = payWallType
    override val seed: () -> AdPaywallFragment = { AdPaywallFragment() }

    private val _subscriptionState: MutableStateFlow<PrepareProductViewState> =
        MutableStateFlow(PrepareProductViewState.Pending)

    private val _updateSubscriptionState: MutableStateFlow<UpdateSubscriptionState> =
        MutableStateFlow(UpdateSubscriptionState.Pending)

    /**
     * Unlimited buffer: a state sent with no active collector waits until one takes it, and each
     * state is delivered once.
     */
    private val _prepareMapPaymentState: Channel<PrepareMapPaymentState> =
        Channel(Channel.UNLIMITED)

    val subscriptionState = _subscriptionState.asStateFlow()
    val updateSubscriptionState = _updateSubscriptionState.asStateFlow()
    val mapPaymentState: Flow<PrepareMapPaymentState> = _prepareMapPaymentState.receiveAsFlow()

    /**
     * Stays null until the init fetch returns a product. While it is null, the stream in init
     * drops every update, and that includes the case where the fetch returned null.
     */
    var currentProduct: Product? = null
    /**
     * When true, the next Primacy state whose value is true resets it to false and triggers
     * checkSubscription(false).
     */
    var startBuy: Boolean = false

    var currentOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    init {
        authService.listeners.addDelegate(this)

        // filterNotNull skips empty emissions. The currentProduct check keeps the stream from
        // overriding Loading or Error before the initial fetch has produced a product.
        purchaseService.availableForBuyProductState.filterNotNull().filter {
            currentProduct != null
        }.onEach { product ->
            val isActiveSubscription = purchaseService.activeSubscription != null

            Log.d(
                TAG,
                "product: $product, hasSubscription: $isActiveSubscription"
            )

            currentProduct = product
            _subscriptionState.emit(
                PrepareProductViewState.Success(
                    product,
                    purchaseService.activeSubscription != null
                )
            )
        }.launchIn(this)

        // The steps run in sequence: Loading, then the product fetch, then the subscription check,
        // then Success, or Error when the fetch returned null. currentProduct is assigned after
        // the emit, so a stream update arriving during the fetch is dropped.
        launch {
            _subscriptionState.emit(PrepareProductViewState.Loading)
            val product = purchaseService.fetchAvailableProduct()
            val hasSubscription = purchaseService.checkActiveSubscription()
            _subscriptionState.emit(
                product?.let { PrepareProductViewState.Success(product, hasSubscription) }
                    ?: PrepareProductViewState.Error
            )
            currentProduct = product
        }
    }

    fun createMapPayment(product: Product) {
        launch {
            // Every call sends Loading first, followed by exactly one Done or Error. The unlimited
            // channel keeps each of them queued for a single collector.
            _prepareMapPaymentState.send(PrepareMapPaymentState.Loading)

            // Only paymentMethodType 1 reaches the purchase service. Any other value goes straight
            // to Error.
            if (product.paymentMethodType != 1) {
                _prepareMapPaymentState.send(PrepareMapPaymentState.Error(product))
                return@launch
            }

            // A null result from prepareMapPayment is reported as Error with the same product.
            purchaseService.prepareMapPayment(product)?.let {
                _prepareMapPaymentState.send(PrepareMapPaymentState.Done(it, product))
            } ?: run {
                _prepareMapPaymentState.send(PrepareMapPaymentState.Error(product))
            }
        }
    }

    fun checkSubscription(afterAuth: Boolean) {
        launch {
            // afterAuth is passed through unchanged into Done, so a collector can tell a recheck
            // after authorization (true) from one on returning to primacy (false).
            _updateSubscriptionState.emit(UpdateSubscriptionState.Loading)
            val hasSubscription = purchaseService.checkActiveSubscription()
            _updateSubscriptionState.emit(
                UpdateSubscriptionState.Done(hasSubscription, afterAuth)
            )
        }
    }

    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive
    ) {
        // Nothing happens while logged out. A new or base-auth user pops three bones when the
        // personal data agreement is enabled and two otherwise. Any other logged-in user pops one.
        // Every logged-in case ends with checkSubscription(true), run on the Main dispatcher.
        when {
            isLogged.not() -> {}
            isNewUser || isBaseAuth -> launch(Dispatchers.Main) {
                when {
                    preferencesStorageRepository.isPersonalDataAgreementEnabled() -> {
                        goBack()
                        goBack()
                        goBack()
                        checkSubscription(true)
                    }

                    else -> {
                        goBack()
                        goBack()
                        checkSubscription(true)
                    }
                }
            }
            else -> launch(Dispatchers.Main) { goBack(); checkSubscription(true) }
        }
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        val isPrimacy = state is Primacy
        // For example, if startBuy is true and Primacy(true) arrives, one recheck runs; a later
        // Primacy(true) does nothing until startBuy is set again.
        if (state is Primacy && state.value && startBuy) {
            startBuy = false
            checkSubscription(false)
        }
        Log.d(TAG, "Bone onStateChange! isPrimacy: $isPrimacy, isActive: ${(state as? Primacy)?.value}")
    }

    companion object {
        private const val TAG = "#ad_paywall"

        /**
         * Both callbacks are required here, although the constructor accepts nulls.
         */
        fun newInstance(
            closeCallback: () -> Unit,
            paymentCallback: suspend () -> Boolean
        ): AdPaywallBone {
            return AdPaywallBone(
                closeCallback = closeCallback,
                paymentCallback = paymentCallback
            )
        }
    }
}
