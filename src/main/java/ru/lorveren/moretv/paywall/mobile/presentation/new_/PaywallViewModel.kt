/*
 * Drives a paywall screen: it asks PreparePaywallInteractor to load the screen data and exposes
 * that data, together with dialog, loading and animation flags, as StateFlows for the UI. User
 * actions arrive through the onClick methods. Map purchases and restores run through their
 * interactors' state flows, which navigate to the login or processing screen. Google purchases run
 * through BuyGoogleSubscriptionInteractor and finish in the PurchaseService listener callbacks.
 * The flags buyStart and loginStart, plus loginSuccess, carry state across leaving the screen:
 * they are set when the code navigates away and read in boneStateChanged once the bone becomes
 * active again. Listeners are registered in init and released in onCleared.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.paywall.common.domain.interactors.BuyGoogleSubscriptionInteractor
import ru.lorveren.moretv.paywall.common.domain.interactors.BuyMapSubscriptionInteractor
import ru.lorveren.moretv.paywall.common.domain.interactors.RestoreSubscriptionInteractor
import ru.lorveren.moretv.paywall.common.states.BuyWithMapState
import ru.lorveren.moretv.paywall.common.states.RestoreSubscriptionState
import ru.lorveren.moretv.paywall.common.states.SubscriptionState
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallScreenEventType
import ru.lorveren.moretv.paywall.mobile.domain.interactors.PreparePaywallInteractor
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.useCases.PaywallSendAnalyticEventUseCase
import ru.lorveren.moretv.paywall.mobile.presentation.OnBoneStateChanged
import ru.lorveren.moretv.purchase.themap.screens.openProcessingScreenWithoutDismiss
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.user_api.UserService

/**
 * Acts as the bone's state callback and as an auth and purchase listener. init registers all
 * three, and onCleared removes the auth and purchase listeners.
 */
class PaywallViewModel(
    private val hostBone: PaywallBone,
    private val boneRouter: BoneRouter,
    private val authService: AuthService,
    private val userService: UserService,
    private val purchaseService: PurchaseService,
    private val preparePaywallInteractor: PreparePaywallInteractor,
    private val buyMapSubscriptionInteractor: BuyMapSubscriptionInteractor,
    private val buyGoogleSubscriptionInteractor: BuyGoogleSubscriptionInteractor,
    private val restoreSubscriptionInteractor: RestoreSubscriptionInteractor,
    private val paywallSendAnalyticEventUseCase: PaywallSendAnalyticEventUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), OnBoneStateChanged, AuthService.Listener, PurchaseService.Listener {
    
    
    /**
     * Read lazily from the saved-state arguments. It stays null when the argument is absent and is
     * passed to preparePaywall unchanged.
     */
    private val tariffPeriod: String? by lazy {
        savedStateHandle.get<String?>("arg::tariff_period")
    }
    /**
     * This and the following boolean arguments default to false when missing, or when stored as
     * null.
     */
    private val showLongTariffsByDefault: Boolean by lazy {
        savedStateHandle.get<Boolean?>("arg::show_long_tariffs_by_default") ?: false
    }
    private val isFromProfile: Boolean by lazy {
        savedStateHandle.get<Boolean?>("arg::is_from_profile") ?: false
    }
    private val isWelcomeOffer: Boolean by lazy {
        savedStateHandle.get<Boolean?>("arg::is_welcome_offer") ?: false
    }
    private val showAvodPaywall: Boolean by lazy {
        savedStateHandle.get<Boolean?>("arg::show_avod_paywall") ?: false
    }
    
    /**
     * Merged result of the map-buy and restore interactors' states. It starts as Undefine, and
     * each new value is handled by updateSubscriptionState.
     */
    private val _subscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Undefine)
    /**
     * Null hides the trial-not-available dialog. A Product shows it, and that same product is what
     * the positive button hands to continueBuy.
     */
    private val _showTrialNotAvailableDialogState = MutableStateFlow<Product?>(null)
    private val _showSubscriptionRestoredDialogState = MutableStateFlow(false)
    private val _showSubscriptionNotFoundDialogState = MutableStateFlow<Boolean>(false)
    /**
     * Starts true, then follows the bone's active flag in boneStateChanged.
     */
    private val _playAnimationState = MutableStateFlow<Boolean>(true)
    /**
     * Exposes the trial dialog flow read-only, so only this class changes it.
     */
    val showTrialNotAvailableDialogState: StateFlow<Product?> = _showTrialNotAvailableDialogState.asStateFlow()
    
    
    val showSubscriptionRestoredDialogState = _showSubscriptionRestoredDialogState.asStateFlow()
    val showSubscriptionNotFoundDialogState = _showSubscriptionNotFoundDialogState.asStateFlow()
    
    /**
     * Shows the buy button spinner. It is turned on by map AuthStepStart, map BuySubscriptionStart
     * and Google purchases. It is turned off by map Undefine and by the purchase listener
     * callbacks.
     */
    private val _showBuyButtonLoadingState = MutableStateFlow<Boolean>(false)
    val showBuyButtonLoadingState = _showBuyButtonLoadingState.asStateFlow()
    /**
     * Shows the restore button spinner. It turns on when a restore starts and turns off on restore
     * Undefine or when either restore dialog is dismissed.
     */
    private val _showRestoreButtonLoadingState = MutableStateFlow<Boolean>(false)
    val showRestoreButtonLoadingState = _showRestoreButtonLoadingState.asStateFlow()
    
    val playAnimationState = _playAnimationState.asStateFlow()
    
    /**
     * Set when the map processing screen is opened. The next active bone state clears it and calls
     * buyEnd.
     */
    private var buyStart = false
    /**
     * Set by either the buy or the restore AuthStepStart. On return, both interactors receive
     * loginEnd, whichever one started the login.
     */
    private var loginStart = false
    /**
     * Holds the last isLogged value from onAuthorize. Without a new callback, it keeps the earlier
     * value.
     */
    private var loginSuccess = false
    
    /**
     * The screen info flows come straight from the interactor, so the UI and handleEvent see the
     * same state.
     */
    val basePaywallScreenInfoState = preparePaywallInteractor.basePaywallScreenInfoState
    val longTariffsPaywallScreenInfoState = preparePaywallInteractor.longTariffsPaywallScreenInfoState
    val winkPaywallScreenInfoState = preparePaywallInteractor.winkPaywallScreenInfoState
    val avodPaywallScreenInfoState = preparePaywallInteractor.avodPaywallScreenInfoState
    val selectedTariffInfoState = preparePaywallInteractor.selectedTariffInfoState
    
    init {
        
        // Without this assignment, boneStateChanged would never run, and login and buy returns
        // would not be reported to the interactors.
        hostBone.boneStateCallback = this
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
        
        // Loading runs on IO. Any throwable, including failing to fetch tariffs, is logged and
        // closes the screen.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                preparePaywallInteractor.preparePaywall(
                    tariffPeriod,
                    showLongTariffsByDefault,
                    showAvodPaywall
                )
            } catch (ex: Throwable) {
                Log.d("#paywall", "fetching tariffs error", ex)
                hostBone.closeScreen()
            }
        }
        
        // combine re-runs whenever any of the four screen infos changes. SHOW is therefore sent
        // for each new combination in which at least one of them is non-null, not only once.
        combine(
            basePaywallScreenInfoState,
            longTariffsPaywallScreenInfoState,
            winkPaywallScreenInfoState,
            avodPaywallScreenInfoState
        ) { basePaywallScreen,
            longTariffsPaywallScreen,
            winkPaywallScreen,
            avodPaywallScreen ->
            if (basePaywallScreen != null
                || longTariffsPaywallScreen != null
                || winkPaywallScreen != null
                || avodPaywallScreen != null
            ) {
                handleEvent(PaywallScreenEventType.SHOW)
            }
        }.launchIn(viewModelScope)
        
        // Take whichever source state has moved away from the current one
        combine(
            buyMapSubscriptionInteractor.subscriptionState,
            restoreSubscriptionInteractor.subscriptionState
        ) { buySubscriptionState, restoreSubscriptionState ->
            val currentState = _subscriptionState.value
            // Example: current is Undefine, buy becomes Bought and restore stays Undefine. The two
            // differ and buy is not current, so the result is Bought. If restore later becomes
            // Restored while buy is still Bought, then buy equals current, so Restored is taken.
            // When both sources agree, that shared value wins.
            when {
                buySubscriptionState != restoreSubscriptionState -> {
                    when (buySubscriptionState) {
                        currentState -> restoreSubscriptionState
                        else -> buySubscriptionState
                    }
                }
                
                else -> buySubscriptionState
            }
        }.distinctUntilChanged()
            .onEach(_subscriptionState::emit)
            .launchIn(viewModelScope)
        
        // Both distinctUntilChanged and the StateFlow drop repeats, so closing or showing a dialog
        // happens once per state change.
        _subscriptionState.onEach {
            updateSubscriptionState(it)
        }.launchIn(viewModelScope)
        
        // The map purchase states drive the login and processing-screen navigation in
        // updateBuyWithMapState.
        buyMapSubscriptionInteractor.buyWithMapState.onEach {
            updateBuyWithMapState(it)
        }.launchIn(viewModelScope)
        
        // Whatever the interactor emits, whether a product or null, is mirrored directly into the
        // dialog flow.
        buyMapSubscriptionInteractor.showTrialNotAvailable.onEach {
            _showTrialNotAvailableDialogState.emit(it)
        }.launchIn(viewModelScope)
        
        // Restore states drive the login navigation, the not-found dialog and the restore spinner.
        restoreSubscriptionInteractor.restoreState.onEach {
            updateRestoreSubscriptionState(it)
        }.launchIn(viewModelScope)
        
    }
    
    /**
     * Unregisters the listeners and clears the interactors before the base ViewModel cleanup.
     */
    override fun onCleared() {
        authService.listeners.removeDelegate(this)
        purchaseService.listeners.removeDelegate(this)
        buyMapSubscriptionInteractor.onCleared()
        restoreSubscriptionInteractor.onCleared()
        preparePaywallInteractor.onCleared()
        super.onCleared()
    }
    
    /**
     * Sends CLICK_CLOSE before closing, while the screen info used by handleEvent is still
     * available.
     */
    fun moveBack() {
        handleEvent(type = PaywallScreenEventType.CLICK_CLOSE)
        hostBone.closeScreen()
    }
    
    
    fun onClickCloseBasePaywall() {
        handleEvent(type = PaywallScreenEventType.CLICK_CLOSE)
        hostBone.closeScreen()
    }
    
    /**
     * Unlike the other close handlers, this one does not leave the screen. It switches back from
     * long tariffs through changePaywallType(false).
     */
    fun onClickCloseLongTariffs() {
        handleEvent(type = PaywallScreenEventType.CLICK_CLOSE)
        preparePaywallInteractor.changePaywallType(false)
    }
    
    fun onClickCloseWinkPaywall() {
        handleEvent(type = PaywallScreenEventType.CLICK_CLOSE)
        hostBone.closeScreen()
    }
    
    /**
     * Switches to the long-tariffs type without sending an analytics event.
     */
    fun onClickShowLongTariffs() {
        preparePaywallInteractor.changePaywallType(true)
    }
    
    fun onClickPrivacy() {
        boneRouter.navigateTo(hostBone, Screen.Privacy)
    }
    
    fun onClickAgreement() {
        boneRouter.navigateTo(hostBone, Screen.Agreement)
    }
    
    /**
     * Hides the dialog and spinner and resets the restore flow before closing on Main.
     */
    fun onClickOkSubscriptionRestoredDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            _showSubscriptionRestoredDialogState.emit(false)
            _showRestoreButtonLoadingState.emit(false)
            restoreSubscriptionInteractor.resetRestoreSubscription()
            
            withContext(Dispatchers.Main) {
                hostBone.closeScreenAfterBuyOrRestore()
            }
        }
    }
    
    /**
     * Declining drops the dialog and resets the map purchase flow instead of continuing it.
     */
    fun onClickNegativeTrialNotAvailableDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            _showTrialNotAvailableDialogState.emit(null)
            buyMapSubscriptionInteractor.resetBuySubscription()
        }
    }
    
    /**
     * Accepting continues the map purchase with the product the dialog was shown for.
     */
    fun onClickPositiveTrialNotAvailableDialog(product: Product) {
        viewModelScope.launch(Dispatchers.IO) {
            _showTrialNotAvailableDialogState.emit(null)
            buyMapSubscriptionInteractor.continueBuy(product)
        }
    }
    
    /**
     * The event is sent before selectProduct, so handleEvent builds it from the interactor's state
     * as it was before this selection.
     */
    fun onClickSelectTariff(tariffInfo: TariffInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            handleEvent(PaywallScreenEventType.SELECTED_PURCHASE)
            preparePaywallInteractor.selectProduct(tariffInfo)
        }
    }
    
    /**
     * With no product, nothing happens and no event is sent. A product that is neither a map nor a
     * Google payment is reported as CLICK_BUY but is not bought.
     */
    fun onClickBuy() {
        viewModelScope.launch(Dispatchers.IO) {
            val product = preparePaywallInteractor.getProductForBuy()
            
            if (product == null) {
                return@launch
            }
            
            handleEvent(PaywallScreenEventType.CLICK_BUY)
            // The map purchase continues through buyWithMapState. The Google path shows its
            // spinner here, and the purchase listener callbacks hide it again.
            if (product.isMapPayment) {
                buyMapSubscriptionInteractor.buySubscription(product)
            } else if (product.isGooglePayment) {
                _showBuyButtonLoadingState.emit(true)
                
                buyGoogleSubscriptionInteractor.buySubscription(product)
            }
        }
    }
    
    /**
     * The spinner stays on until the restore state returns to Undefine or a restore dialog is
     * dismissed.
     */
    fun onClickRestore() {
        viewModelScope.launch(Dispatchers.IO) {
            handleEvent(PaywallScreenEventType.CLICK_RESTORE)
            _showRestoreButtonLoadingState.emit(true)
            restoreSubscriptionInteractor.restoreSubscription()
        }
    }
    
    /**
     * Resets the restore flow first, then hides the dialog and spinner.
     */
    fun onClickCloseSubscriptionNotFoundDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            restoreSubscriptionInteractor.resetRestoreSubscription()
            _showSubscriptionNotFoundDialogState.emit(false)
            _showRestoreButtonLoadingState.emit(false)
        }
    }
    
    /**
     * Unlike onClickBuy, CLICK_BUY is sent before the product is checked. Only map-payment
     * products go on. Anonymous users buy directly, while logged-in users are shown long tariffs
     * when they are available.
     */
    fun onClickBuyMoreSubscriptionOnWinkPaywall() {
        viewModelScope.launch(Dispatchers.IO) {
            handleEvent(PaywallScreenEventType.CLICK_BUY)
            val productForBuy = preparePaywallInteractor.getProductForBuy()
            
            if (productForBuy != null && productForBuy.isMapPayment) {
                if (userService.isUserAnonymous()) {
                    buyMapSubscriptionInteractor.buySubscription(productForBuy)
                } else {
                    if (preparePaywallInteractor.canShowLongTariffs()) {
                        preparePaywallInteractor.changePaywallType(true)
                    } else {
                        buyMapSubscriptionInteractor.buySubscription(productForBuy)
                    }
                }
            }
        }
    }
    
    /**
     * Reads the setting on Main. If no wink setting is present, only the OPEN_WINK event is sent.
     */
    fun onClickBuyWinkSubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            handleEvent(PaywallScreenEventType.OPEN_WINK)
            withContext(Dispatchers.Main) {
                preparePaywallInteractor.winkPaywallSettingState.value?.let { winkDeepLink ->
                    boneRouter.navigateTo(hostBone, Screen.OpenWink(winkDeepLink.winkUrl))
                }
            }
        }
    }
    
    /**
     * Only records the outcome. It is acted on once the bone becomes active again in
     * boneStateChanged.
     */
    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive,
    ) {
        loginSuccess = isLogged
    }
    
    /**
     * Example: a buy AuthStepStart sets loginStart and opens login, and the bone goes inactive. On
     * return, isActive is true, so loginStart is cleared and both interactors receive loginEnd
     * with the recorded loginSuccess. buyStart is handled the same way after the processing
     * screen.
     */
    override fun boneStateChanged(isActive: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            _playAnimationState.emit(isActive)
            if (isActive && loginStart) {
                loginStart = false
                buyMapSubscriptionInteractor.loginEnd(loginSuccess)
                restoreSubscriptionInteractor.loginEnd(loginSuccess)
            }
            if (isActive && buyStart) {
                buyStart = false
                buyMapSubscriptionInteractor.buyEnd()
            }
        }
    }
    
    /**
     * When billing is unavailable, hides the spinner and ends the Google purchase.
     */
    override fun errorBillingUnavailable() {
        viewModelScope.launch(Dispatchers.IO) {
            _showBuyButtonLoadingState.emit(false)
            buyGoogleSubscriptionInteractor.buyEnd()
        }
    }
    
    /**
     * A canceled purchase ends the same way as unavailable billing.
     */
    override fun purchaseCanceled() {
        viewModelScope.launch(Dispatchers.IO) {
            _showBuyButtonLoadingState.emit(false)
            buyGoogleSubscriptionInteractor.buyEnd()
        }
    }
    
    /**
     * The spinner is hidden for every reason. buyEnd runs only for a Buy update during a Google
     * purchase, and the screen closes only if an active subscription now exists.
     */
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        viewModelScope.launch(Dispatchers.IO) {
            _showBuyButtonLoadingState.emit(false)
            if (reason is PurchaseService.PurchaseUpdateReason.Buy && buyGoogleSubscriptionInteractor.startGooglePay) {
                buyGoogleSubscriptionInteractor.buyEnd()
                if (service.activeSubscription != null) {
                    withContext(Dispatchers.Main) {
                        hostBone.closeScreenAfterBuyOrRestore()
                    }
                }
            }
        }
    }
    
    /**
     * Nothing is done for this callback.
     */
    override fun purchasesActualized() {
    }
    
    /**
     * Bought closes the screen right away. Restored only shows a dialog, and its OK button closes
     * the screen. Other states change nothing.
     */
    private suspend fun updateSubscriptionState(state: SubscriptionState) {
        withContext(Dispatchers.Main) {
            when (state) {
                is SubscriptionState.Bought -> {
                    hostBone.closeScreenAfterBuyOrRestore()
                }
                
                is SubscriptionState.Restored -> {
                    _showSubscriptionRestoredDialogState.emit(true)
                }
                
                else -> {}
            }
        }
    }
    
    /**
     * For AuthStepStart and BuySubscriptionStart, the flag is set before navigating, so the next
     * active bone state reports the return. The interactor is then told it is waiting.
     */
    private suspend fun updateBuyWithMapState(state: BuyWithMapState) {
        withContext(Dispatchers.Main) {
            when (state) {
                is BuyWithMapState.Undefine -> {
                    _showBuyButtonLoadingState.emit(false)
                }
                
                is BuyWithMapState.AuthStepStart -> {
                    _showBuyButtonLoadingState.emit(true)
                    loginStart = true
                    boneRouter.navigateTo(hostBone, Screen.LoginScreen())
                    buyMapSubscriptionInteractor.loginWait()
                }
                
                is BuyWithMapState.BuySubscriptionStart -> {
                    _showBuyButtonLoadingState.emit(true)
                    buyStart = true
                    hostBone.openProcessingScreenWithoutDismiss(state.product)
                    buyMapSubscriptionInteractor.buyWait()
                }
                
                else -> {}
            }
        }
    }
    
    /**
     * NoSubscription leaves the spinner on until the not-found dialog is closed. Restore states
     * not matched here change nothing.
     */
    private suspend fun updateRestoreSubscriptionState(state: RestoreSubscriptionState) {
        withContext(Dispatchers.Main) {
            when (state) {
                is RestoreSubscriptionState.AuthStepStart -> {
                    _showRestoreButtonLoadingState.emit(true)
                    loginStart = true
                    boneRouter.navigateTo(hostBone, Screen.LoginScreen())
                    restoreSubscriptionInteractor.loginWait()
                }
                
                is RestoreSubscriptionState.NoSubscription -> {
                    _showSubscriptionNotFoundDialogState.emit(true)
                }
                
                is RestoreSubscriptionState.Undefine -> {
                    _showRestoreButtonLoadingState.emit(false)
                }
                
                else -> {}
            }
        }
    }
    
    /**
     * Each flag is taken from whether the matching screen info is non-null at call time. For
     * example, a non-null wink screen info gives isWinkPaywall true. The products and the product
     * for buy are also current values.
     */
    private fun handleEvent(type: PaywallScreenEventType) {
        
        paywallSendAnalyticEventUseCase.invoke(
            eventType = type,
            isFromProfile = isFromProfile,
            isWelcomeOffer = isWelcomeOffer,
            isWinkPaywall = when (winkPaywallScreenInfoState.value) {
                null -> false
                else -> true
            },
            isPaywallWithFewPurchases = when (longTariffsPaywallScreenInfoState.value) {
                null -> false
                else -> true
            },
            currentProducts = preparePaywallInteractor.productsState.value,
            product = preparePaywallInteractor.getProductForBuy()
        )
    }
    
}
