/*
 * Sits between a paywall screen and four interactors. It re-exposes their state flows, forwards
 * user actions to them in viewModelScope coroutines, and merges the buy and restore subscription
 * states into one published SubscriptionState. Login and web purchase flows leave the paywall for
 * another screen: the view model flags the start and tells the interactors to wait, then finishes
 * the flow once the host bone reports it is active again. Authorization results arrive through
 * AuthService.Listener and are held until that return. Callbacks are registered in init and
 * removed in onCleared, which also clears every interactor.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old

import android.content.pm.ActivityInfo
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallScreenEventType
import ru.lorveren.moretv.paywall.common.domain.interactors.BuyGoogleSubscriptionInteractor
import ru.lorveren.moretv.paywall.mobile.domain.interactors.BuyMapSubscriptionInteractor
import ru.lorveren.moretv.paywall.mobile.domain.interactors.PreparePaywallInteractor
import ru.lorveren.moretv.paywall.mobile.domain.interactors.RestoreSubscriptionInteractor
import ru.lorveren.moretv.paywall.mobile.domain.useCases.PaywallSendAnalyticEventUseCase
import ru.lorveren.moretv.paywall.mobile.models.isPaywallWithFewPurchases
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.BuyWithMapState
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.PrepareProductInfoState
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.PrepareProductsInfoState
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.RestoreSubscriptionState
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.SubscriptionState
import ru.lorveren.moretv.purchase.themap.screens.openProcessingScreenWithoutDismiss
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

/**
 * Construction registers this object as the host bone's state callback and as an auth listener.
 * Navigation casts hostBone to Bone, so the passed PaywallBone must also be a Bone.
 */
class PaywallViewModel(
    private val hostBone: PaywallBone,
    private val boneRouter: BoneRouter,
    private val analyticsUseCase: PaywallSendAnalyticEventUseCase,
    private val preparePaywallInteractor: PreparePaywallInteractor,
    private val buyMapSubscriptionInteractor: BuyMapSubscriptionInteractor,
    private val buyGoogleSubscriptionInteractor: BuyGoogleSubscriptionInteractor,
    private val restoreSubscriptionInteractor: RestoreSubscriptionInteractor,
    private val savedStateHandle: SavedStateHandle,
    private val authService: AuthService,
    purchaseService: PurchaseService,
) : ViewModel(), OnBoneStateChanged, AuthService.Listener {

    /**
     * Set when the web processing screen opens and consumed by the next active bone state, which
     * then ends the purchase.
     */
    private var buyStart = false
    /**
     * Set by showLogin and consumed by the next active bone state, which then ends the login.
     */
    private var loginStart = false
    /**
     * Written by onAuthorize while the login screen is shown and read when the paywall becomes
     * active again.
     */
    private var loginSuccess = false

    /**
     * Stays Undefine until the combined buy and restore flow from init emits its first value.
     */
    private val _subscriptionState: MutableStateFlow<SubscriptionState> =
        MutableStateFlow(SubscriptionState.Undefine)
    val subscriptionState: StateFlow<SubscriptionState> = _subscriptionState.asStateFlow()

    val prepareProductState: StateFlow<PrepareProductInfoState> =
        preparePaywallInteractor.prepareProductState

    val prepareProductsState: StateFlow<PrepareProductsInfoState> =
        preparePaywallInteractor.prepareProductsState

    /**
     * Read through to the interactor on every access, so analytics always sees its current list.
     */
    private val currentProducts: List<Product>
        get() = preparePaywallInteractor.currentProducts

    private val currentPaywallViewType
        get() = preparePaywallInteractor.currentPaywallViewType

    val restoreState: StateFlow<RestoreSubscriptionState> =
        restoreSubscriptionInteractor.restoreState

    val buyWithMapState: StateFlow<BuyWithMapState> =
        buyMapSubscriptionInteractor.buyWithMapState

    val showTrialNotAvailable: SharedFlow<Product> = buyMapSubscriptionInteractor.showTrialNotAvailable

    val startGooglePay: Boolean
        get() = buyGoogleSubscriptionInteractor.startGooglePay

    val purchaseServiceState = purchaseService.serviceChangedState

    val purchaseServiceBuyState = purchaseService.purchaseBuyState

    var currentOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Read from the saved arguments on first use; a missing key counts as false.
     */
    private val isWelcomeOffer by lazy {
        savedStateHandle.get<Boolean>(ARG_IS_WELCOME_OFFER) ?: false
    }

    private val isFromProfile by lazy {
        savedStateHandle.get<Boolean>(ARG_IS_FROM_PROFILE) ?: false
    }

    init {
        hostBone.boneStateCallback = this

        authService.listeners.addDelegate(this)

        // Optional arguments override the interactor's defaults only when the key is present in
        // the saved state.
        savedStateHandle.get<String>(TARIFF_PERIOD)?.let {
            preparePaywallInteractor.tariffPeriod = ProductPeriodType(it)
        }

        savedStateHandle.get<Boolean>(PAYWALL_TARIFF_SHOW_LONG)?.let {
            preparePaywallInteractor.showLongTariffsByDefault = it
        }

        // When the buy state is already the published one, a differing restore state takes over
        buyMapSubscriptionInteractor.subscriptionState.combine(restoreSubscriptionInteractor.subscriptionState) { buy, restore ->
            val current = _subscriptionState.value
            // For example, with current = A, buy = A and restore = B, the flow publishes B. With
            // buy = C and restore = B, it publishes C. When buy equals restore, both branches give
            // the same value, and distinctUntilChanged drops repeats.
            when {
                buy != restore && buy == current -> restore
                else -> buy
            }
        }.distinctUntilChanged()
            .onEach(_subscriptionState::emit)
            .launchIn(viewModelScope)
    }

    /**
     * Callbacks are detached first so that no bone or auth event reaches the interactors while
     * they are being cleared.
     */
    override fun onCleared() {
        hostBone.boneStateCallback = null

        authService.listeners.removeDelegate(this)

        preparePaywallInteractor.onCleared()
        buyGoogleSubscriptionInteractor.onCleared()
        buyMapSubscriptionInteractor.onCleared()
        restoreSubscriptionInteractor.onCleared()

        super.onCleared()
    }

    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive,
    ) {
        // Only a successful authorization sets the flag. A logged-out callback leaves it
        // unchanged, and showLogin is what resets it to false.
        if (isLogged) {
            loginSuccess = true
        }
    }

    override fun boneStateChanged(isActive: Boolean) {
        Log.d("#paywall", "boneStateChanged: $isActive")

        // The login check runs before the buy check, and both can fire on the same activation when
        // both flags are set.
        if (isActive && loginStart) {
            loginStart = false
            loginEnd(loginSuccess)
        }

        if (isActive && buyStart) {
            buyStart = false
            buyEnd()
        }
    }

    /**
     * Clearing loginSuccess first keeps a result from an earlier login from being reported for
     * this one.
     */
    fun showLogin() {
        loginStart = true
        loginSuccess = false
        boneRouter.navigateTo(hostBone as Bone, Screen.LoginScreen())
        // Launched on viewModelScope's default dispatcher, unlike the other interactor calls,
        // which run on Dispatchers.IO.
        loginWait()
    }

    fun openProcessingForWebviewScreen(product: Product) {
        // The flag is raised before navigating, so the return to an active paywall ends the
        // purchase through buyEnd.
        buyStart = true
        (hostBone as Bone).openProcessingScreenWithoutDismiss(product)
        buyWait()
    }

    /**
     * Runs on Dispatchers.IO; the result comes back through restoreState and the merged
     * subscriptionState, not a return value.
     */
    fun restoreSubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            restoreSubscriptionInteractor.restoreSubscription()
        }
    }

    fun resetRestoreSubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            restoreSubscriptionInteractor.resetRestoreSubscription()
        }
    }

    fun buySubscriptionWithMap(product: Product) {
        viewModelScope.launch(Dispatchers.IO) {
            buyMapSubscriptionInteractor.buySubscriptionWithMap(product)
        }
    }

    /**
     * Declared suspend, so the caller picks the scope in which the Google purchase runs.
     */
    suspend fun buyWithGoogle(product: Product) {
        buyGoogleSubscriptionInteractor.buySubscription(product)
    }

    fun buyWithGoogleEnd() {
        buyGoogleSubscriptionInteractor.buyEnd()
    }

    fun continueBuy(product: Product) {
        viewModelScope.launch(Dispatchers.IO) {
            buyMapSubscriptionInteractor.continueBuy(product)
        }
    }

    fun resetBuySubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            buyMapSubscriptionInteractor.resetBuySubscription()
        }
    }

    /**
     * Listener registration is delegated to the Google purchase interactor; each listener set here
     * should be removed through removePurchaseListener.
     */
    fun setPurchaseListeners(listener: PurchaseService.Listener) {
        buyGoogleSubscriptionInteractor.setPurchaseListeners(listener)
    }

    fun removePurchaseListener(listener: PurchaseService.Listener) {
        buyGoogleSubscriptionInteractor.removePurchaseListener(listener)
    }

    fun handleEvent(
        eventType: PaywallScreenEventType,
        product: Product? = null,
        isBlockLongTermTariff: Boolean = false
    ) {
        // A null view type gives a null flag, which is sent as false. For example, before any
        // paywall type is prepared, the event is reported as a single-purchase paywall.
        currentPaywallViewType
            ?.isPaywallWithFewPurchases()
            .let { isPaywallWithFewPurchases ->
                analyticsUseCase(
                    eventType = eventType,
                    isFromProfile = isFromProfile,
                    isWelcomeOffer = isWelcomeOffer,
                    isWinkPaywall = false,
                    isPaywallWithFewPurchases = isPaywallWithFewPurchases ?: false,
                    currentProducts = currentProducts,
                    product = product,
                )
            }
    }

    /**
     * Switches the on-screen layout through the interactor, whose product state flows report the
     * change.
     */
    fun changePaywallToFewPurchasesOnScreen() {
        viewModelScope.launch(Dispatchers.IO) {
            preparePaywallInteractor.changePaywallToFewPurchasesOnScreen()
        }
    }

    fun changePaywallToSinglePurchaseOnScreen() {
        viewModelScope.launch(Dispatchers.IO) {
            preparePaywallInteractor.changePaywallToSinglePurchaseOnScreen()
        }
    }

    /**
     * Within one coroutine the restore interactor is told about the login result before the buy
     * interactor.
     */
    private fun loginEnd(isSuccess: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            restoreSubscriptionInteractor.loginEnd(isSuccess)
            buyMapSubscriptionInteractor.loginEnd(isSuccess)
        }
    }

    /**
     * Called only from boneStateChanged after buyStart was consumed, ending the web purchase
     * started by openProcessingForWebviewScreen.
     */
    private fun buyEnd() {
        viewModelScope.launch(Dispatchers.IO) {
            buyMapSubscriptionInteractor.buyEnd()
        }
    }

    private fun loginWait() {
        viewModelScope.launch {
            restoreSubscriptionInteractor.loginWait()
            buyMapSubscriptionInteractor.loginWait()
        }
    }

    /**
     * Paired with buyEnd: buyWait is called when the processing screen opens, and buyEnd when the
     * paywall becomes active again.
     */
    private fun buyWait() {
        viewModelScope.launch(Dispatchers.IO) {
            buyMapSubscriptionInteractor.buyWait()
        }
    }

    /**
     * Keys used to read this screen's arguments from savedStateHandle.
     */
    private companion object {
        const val ARG_IS_FROM_PROFILE = "arg::is_from_profile"
        const val ARG_IS_WELCOME_OFFER = "arg::is_welcome_offer"
        const val TARIFF_PERIOD = "arg::tariff_period"
        const val PAYWALL_TARIFF_SHOW_LONG = "arg::show_long_tariffs_by_default"
    }
}
