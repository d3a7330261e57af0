/*
 * Backs a paywall opened from the player by exposing the state flows of the prepare, restore and
 * buy interactors and the purchase service, and forwarding UI actions to those interactors, mostly
 * on the IO dispatcher. Buy and restore subscription states are merged in init into one
 * subscriptionState. Login and web-processing round trips are tracked with flags: showLogin or
 * openProcessingForWebviewScreen sets a flag and navigates away, and the next time the host bone
 * reports itself active, boneStateChanged clears the flag and finishes the step. Analytics events
 * carry flags read once from the saved-state arguments.
 */
package ru.lorveren.moretv.modules.subscription.ui.player.old

import android.content.pm.ActivityInfo
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.modules.subscription.ui.player.PlayerPaywallBone
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallScreenEventType
import ru.lorveren.moretv.paywall.common.domain.interactors.BuyGoogleSubscriptionInteractor
import ru.lorveren.moretv.paywall.mobile.domain.interactors.BuyMapSubscriptionInteractor
import ru.lorveren.moretv.paywall.mobile.domain.interactors.PreparePaywallInteractor
import ru.lorveren.moretv.paywall.mobile.domain.interactors.RestoreSubscriptionInteractor
import ru.lorveren.moretv.paywall.mobile.domain.useCases.PaywallSendAnalyticEventUseCase
import ru.lorveren.moretv.paywall.mobile.models.isPaywallWithFewPurchases
import ru.lorveren.moretv.paywall.mobile.presentation.OnBoneStateChanged
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.SubscriptionState
import ru.lorveren.moretv.purchase.themap.screens.openProcessingScreenWithoutDismiss
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

/**
 * Registers itself as the host bone's state callback and as an auth listener during construction,
 * so those callbacks can arrive for as long as the host keeps the references.
 */
class PlayerPaywallViewModel(
    private val hostBone: PlayerPaywallBone,
    private val boneRouter: BoneRouter,
    private val analyticsUseCase: PaywallSendAnalyticEventUseCase,
    private val preparePaywallInteractor: PreparePaywallInteractor,
    private val buyMapSubscriptionInteractor: BuyMapSubscriptionInteractor,
    private val buyGoogleSubscriptionInteractor: BuyGoogleSubscriptionInteractor,
    private val restoreSubscriptionInteractor: RestoreSubscriptionInteractor,
    private val savedStateHandle: SavedStateHandle,
    purchaseService: PurchaseService,
    authService: AuthService,
) : ViewModel(), OnBoneStateChanged, AuthService.Listener {

    /**
     * Starts at Undefine and is written only by the merge collector in init, which also reads it
     * to decide which source changed.
     */
    private val _subscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Undefine)
    val subscriptionState = _subscriptionState.asStateFlow()
    val prepareProductState = preparePaywallInteractor.prepareProductState
    val prepareProductsState = preparePaywallInteractor.prepareProductsState
    val restoreState = restoreSubscriptionInteractor.restoreState
    val buyWithMapState = buyMapSubscriptionInteractor.buyWithMapState
    val showTrialNotAvailable = buyMapSubscriptionInteractor.showTrialNotAvailable
    val purchaseServiceState = purchaseService.serviceChangedState
    val purchaseServiceBuyState = purchaseService.purchaseBuyState
    var currentOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * loginStart and buyStart mark a pending trip to another screen and are cleared on the first
     * active bone state. loginSuccess is reset by showLogin and set by onAuthorize, so it reflects
     * only logins since the last showLogin.
     */
    private var loginStart = false
    private var loginSuccess = false
    private var buyStart = false

    /**
     * Read lazily on first use, and false when the argument is absent.
     */
    private val isWelcomeOffer: Boolean by lazy {
        savedStateHandle.get<Boolean>(ARG_IS_WELCOME_OFFER) ?: false
    }
    private val isFromProfile: Boolean by lazy {
        savedStateHandle.get<Boolean>(ARG_IS_FROM_PROFILE) ?: false
    }

    /**
     * Read from the interactor on every access rather than cached.
     */
    val startGooglePay: Boolean get() = buyGoogleSubscriptionInteractor.startGooglePay

    /**
     * Getters, so each analytics event sees the interactor's current products and view type.
     */
    private val currentProducts get() = preparePaywallInteractor.currentProducts
    private val paywallViewType get() = preparePaywallInteractor.currentPaywallViewType

    /**
     * Optional arguments override the interactor's tariff settings only when present in the saved
     * state.
     */
    init {
        hostBone.boneStateCallback = this
        authService.listeners.addDelegate(this)
        savedStateHandle.get<String>(ARG_TARIFF_PERIOD)?.let {
            preparePaywallInteractor.tariffPeriod = ProductPeriodType(it)
        }

        savedStateHandle.get<Boolean>(ARG_SHOW_LONG_TARIFFS_BY_DEFAULT)?.let {
            preparePaywallInteractor.showLongTariffsByDefault = it
        }

        // Take the restore state only when the buy state is unchanged from the current one
        buyMapSubscriptionInteractor.subscriptionState
            .combine(restoreSubscriptionInteractor.subscriptionState) { buySub, restoreSub ->
                val currentState = _subscriptionState.value

                // Example: the current state is A, restore still emits A and buy emits B, so
                // restoreSub equals the current state and B is taken. If buy stays A and restore
                // moves to C, C is taken. If both differ from the current state and from each
                // other, buy wins.
                when {
                    buySub == restoreSub -> buySub
                    buySub == currentState -> restoreSub
                    restoreSub == currentState -> buySub
                    else -> buySub
                }
            }
            .distinctUntilChanged()
            .onEach { newSubState -> _subscriptionState.emit(newSubState) }
            .launchIn(viewModelScope)
    }

    /**
     * Each interactor is released before the base class clears the scope.
     */
    override fun onCleared() {
        Log.d("#paywall", "onCleared!")
        preparePaywallInteractor.onCleared()
        buyGoogleSubscriptionInteractor.onCleared()
        buyMapSubscriptionInteractor.onCleared()
        restoreSubscriptionInteractor.onCleared()
        super.onCleared()
    }

    /**
     * A false isLogged does not reset loginSuccess, so a success reported earlier in the same
     * login trip stands.
     */
    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        if (isLogged) {
            loginSuccess = true
        }
    }

    /**
     * Only an active transition finishes a pending step. If both flags are set, the login is
     * finished before the buy.
     */
    override fun boneStateChanged(isActive: Boolean) {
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
     * The flags are set before navigating, so returning to this bone from the login screen
     * triggers loginEnd with the recorded result.
     */
    fun showLogin() {
        loginStart = true
        loginSuccess = false
        boneRouter.navigateTo(hostBone, Screen.LoginScreen())
        loginWait()
    }

    /**
     * buyStart makes the next active bone state call buyEnd once the processing screen is left.
     */
    fun openProcessingForWebviewScreen(product: Product) {
        buyStart = true
        hostBone.openProcessingScreenWithoutDismiss(product)
        buyWait()
    }

    /**
     * Returns immediately. The outcome is observed through restoreState and subscriptionState.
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
     * Suspends in the caller's coroutine, unlike the other buy actions, which launch their own.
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

    fun setPurchaseListeners(listener: PurchaseService.Listener) {
        buyGoogleSubscriptionInteractor.setPurchaseListeners(listener)
    }

    fun removePurchaseListener(listener: PurchaseService.Listener) {
        buyGoogleSubscriptionInteractor.removePurchaseListener(listener)
    }

    /**
     * isWinkPaywall is always false here. isPaywallWithFewPurchases is false while the view type
     * is still null.
     */
    fun handleEvent(
        eventType: PaywallScreenEventType,
        product: Product? = null,
        isBlockLongTermTariff: Boolean = false,
    ) {
        analyticsUseCase.invoke(
            eventType = eventType,
            isFromProfile = isFromProfile,
            isWelcomeOffer = isWelcomeOffer,
            isWinkPaywall = false,
            isPaywallWithFewPurchases = paywallViewType?.isPaywallWithFewPurchases() ?: false,
            currentProducts = currentProducts,
            product = product,
        )
    }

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
     * Keys for the navigation arguments held in savedStateHandle.
     */
    companion object {
        private const val ARG_IS_WELCOME_OFFER = "arg::is_welcome_offer"
        private const val ARG_TARIFF_PERIOD = "arg::tariff_period"
        private const val ARG_SHOW_LONG_TARIFFS_BY_DEFAULT = "arg::show_long_tariffs_by_default"

        private const val ARG_IS_FROM_PROFILE = "arg::is_from_profile"
    }

    /**
     * Runs in one coroutine, so restore is told the login result before the map buy flow is.
     */
    private fun loginEnd(isSuccess: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            restoreSubscriptionInteractor.loginEnd(isSuccess)
            buyMapSubscriptionInteractor.loginEnd(isSuccess)
        }
    }

    private fun buyEnd() {
        viewModelScope.launch(Dispatchers.IO) {
            buyMapSubscriptionInteractor.buyEnd()
        }
    }

    /**
     * Launched without a dispatcher, so it uses the scope's default. Since the calls are
     * sequential, buy's loginWait starts only after restore's returns.
     */
    private fun loginWait() {
        viewModelScope.launch {
            restoreSubscriptionInteractor.loginWait()
            buyMapSubscriptionInteractor.loginWait()
        }
    }

    /**
     * Lets the map buy flow wait for the processing screen's result, which buyEnd later completes.
     */
    private fun buyWait() {
        viewModelScope.launch(Dispatchers.IO) {
            buyMapSubscriptionInteractor.buyWait()
        }
    }
}
