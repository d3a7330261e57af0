/*
 * Runs the paywall shown over the player: it loads tariffs through preparePaywallInteractor,
 * exposes that interactor's screen-info states, and keeps its own flags for dialogs and button
 * spinners. Buying goes through the map interactor or the Google interactor, and restoring goes
 * through the restore interactor. Their state flows are collected in init and turned into
 * navigation, dialogs and screen closing on the main thread. Login and map purchase leave this
 * bone for another screen. Flags set before leaving are read in boneStateChanged when the bone is
 * active again, together with the login result captured by onAuthorize. All listeners registered
 * in init are removed in onCleared.
 */
package ru.lorveren.moretv.modules.subscription.ui.player

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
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
 * Receives bone activation through OnBoneStateChanged, login results through AuthService.Listener,
 * and Google billing callbacks through PurchaseService.Listener.
 */
class PlayerPaywallViewModel(
    private val hostBone: PlayerPaywallBone,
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
    companion object {
        /**
         * Keys for the navigation arguments read lazily from savedStateHandle below.
         */
        private const val ARG_TARIFF_PERIOD = "arg::tariff_period"
        private const val ARG_SHOW_LONG_TARIFFS_BY_DEFAULT = "arg::show_long_tariffs_by_default"
    }

    /**
     * Null when the argument is absent; it is passed unchanged to preparePaywall.
     */
    private val tariffPeriod: String? by lazy {
        savedStateHandle[ARG_TARIFF_PERIOD]
    }

    /**
     * Defaults to false when the argument is absent.
     */
    private val showLongTariffsByDefault: Boolean by lazy {
        savedStateHandle[ARG_SHOW_LONG_TARIFFS_BY_DEFAULT] ?: false
    }

    /**
     * A non-null product means the trial-not-available dialog is shown for that product, and null
     * hides it. Both dialog buttons set it back to null.
     */
    private val _showTrialNotAvailableDialogState = MutableStateFlow<Product?>(null)
    val showTrialNotAvailableDialogState = _showTrialNotAvailableDialogState.asStateFlow()

    private val _showSubscriptionRestoredDialogState = MutableStateFlow(false)
    val showSubscriptionRestoredDialogState = _showSubscriptionRestoredDialogState.asStateFlow()

    private val _showSubscriptionNotFoundDialogState = MutableStateFlow(false)
    val showSubscriptionNotFoundDialogState = _showSubscriptionNotFoundDialogState.asStateFlow()

    /**
     * Set on a Google buy and on the map auth and buy steps. It is cleared by map Undefine and by
     * the billing callbacks.
     */
    private val _showBuyButtonLoadingState = MutableStateFlow(false)
    val showBuyButtonLoadingState = _showBuyButtonLoadingState.asStateFlow()

    private val _showRestoreButtonLoadingState = MutableStateFlow(false)
    val showRestoreButtonLoadingState = _showRestoreButtonLoadingState.asStateFlow()

    private val _playAnimationState = MutableStateFlow(true)
    val playAnimationState = _playAnimationState.asStateFlow()

    /**
     * Holds the merged result of the buy and restore flows, starting at Undefine.
     * updateSubscriptionState reacts to each new value.
     */
    private val _subscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Undefine)

    /**
     * These are the interactor's own flows, exposed directly. handleEvent also reads the
     * long-tariff and wink states to tag analytics.
     */
    val basePaywallScreenInfoState = preparePaywallInteractor.basePaywallScreenInfoState
    val longTariffsPaywallScreenInfoState = preparePaywallInteractor.longTariffsPaywallScreenInfoState
    val winkPaywallScreenInfoState = preparePaywallInteractor.winkPaywallScreenInfoState
    val selectedTariffInfoState = preparePaywallInteractor.selectedTariffInfoState

    /**
     * buyStart and loginStart record that this bone left for the processing or login screen.
     * loginSuccess keeps the last isLogged value from onAuthorize until boneStateChanged consumes
     * it.
     */
    private var buyStart = false
    private var loginStart = false
    private var loginSuccess = false

    init {
        // Without this callback, boneStateChanged never runs and pending login or buy flows are
        // never finished.
        hostBone.boneStateCallback = this
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)

        // Any exception while preparing is logged and closes the paywall, so the screen is never
        // left without tariffs.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                preparePaywallInteractor.preparePaywall(tariffPeriod, showLongTariffsByDefault, false)
            }.onFailure {
                Log.d("#paywall", "fetching tariffs error", it)
                hostBone.closeScreen()
            }
        }

        // Sends SHOW each time the combined values change while any of the three variants is
        // non-null. Switching between base and long tariffs can therefore send it again.
        combine(
            basePaywallScreenInfoState,
            longTariffsPaywallScreenInfoState,
            winkPaywallScreenInfoState
        ) { base, longTariffs, wink ->
            if (base != null || longTariffs != null || wink != null) {
                handleEvent(eventType = PaywallScreenEventType.SHOW)
            }
        }.launchIn(viewModelScope)

        // Takes the restore state only when the buy state is unchanged and the restore state differs
        combine(
            buyMapSubscriptionInteractor.subscriptionState,
            restoreSubscriptionInteractor.subscriptionState
        ) { buySubscriptionState, restoreSubscriptionState ->
            val state = _subscriptionState.value
            val newSubscriptionGroupState = buySubscriptionState
            var resultSubscriptionState = newSubscriptionGroupState

            // Example: current Undefine, buy Undefine, restore Restored gives Restored, because
            // buy equals the current state. If buy then turns Bought while restore stays Restored,
            // Bought differs from the current Restored, so Bought is taken.
            if (newSubscriptionGroupState != restoreSubscriptionState) {
                if (newSubscriptionGroupState == state) {
                    resultSubscriptionState = restoreSubscriptionState
                }
            }

            // distinctUntilChanged below drops repeated results, so each state reaches
            // updateSubscriptionState only once in a row.
            resultSubscriptionState
        }.distinctUntilChanged()
            .onEach { newState ->
                _subscriptionState.emit(newState)
            }.launchIn(viewModelScope)

        // Runs for every value _subscriptionState holds, including the initial Undefine, which is
        // ignored.
        _subscriptionState.onEach { subscriptionState ->
            updateSubscriptionState(subscriptionState)
        }.launchIn(viewModelScope)

        // Map purchase states drive the spinner and navigation to the login and processing
        // screens.
        buyMapSubscriptionInteractor.buyWithMapState
            .onEach { newState ->
                updateBuyWithMapState(newState)
            }.launchIn(viewModelScope)

        // The interactor's product, or null, is mirrored into the dialog state unchanged.
        buyMapSubscriptionInteractor.showTrialNotAvailable
            .onEach { newState ->
                _showTrialNotAvailableDialogState.emit(newState)
            }.launchIn(viewModelScope)

        // Restore states drive the restore spinner, the login screen and the not-found dialog.
        restoreSubscriptionInteractor.restoreState
            .onEach { newState ->
                updateRestoreSubscriptionState(newState)
            }.launchIn(viewModelScope)
    }

    /**
     * Only forwards to the listener's default implementation.
     */
    override fun serviceStateChanged(
        service: PurchaseService,
        state: PurchaseService.PurchaseServiceState
    ) {
        super.serviceStateChanged(service, state)
    }

    /**
     * Removes the same delegates added in init before the interactors are cleared, so no callback
     * reaches a cleared interactor.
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
     * Sends CLICK_CLOSE, then closes the screen.
     */
    fun moveBack() {
        handleEvent(eventType = PaywallScreenEventType.CLICK_CLOSE)
        hostBone.closeScreen()
    }

    fun onClickCloseBasePaywall() {
        handleEvent(eventType = PaywallScreenEventType.CLICK_CLOSE)
        hostBone.closeScreen()
    }

    /**
     * Unlike the other close handlers, this keeps the screen open and switches back to the base
     * variant.
     */
    fun onClickCloseLongTariffs() {
        handleEvent(eventType = PaywallScreenEventType.CLICK_CLOSE)
        preparePaywallInteractor.changePaywallType(showLongTariffs = false)
    }

    fun onClickCloseWinkPaywall() {
        handleEvent(eventType = PaywallScreenEventType.CLICK_CLOSE)
        hostBone.closeScreen()
    }

    /**
     * Sends no analytics event.
     */
    fun onClickShowLongTariffs() {
        preparePaywallInteractor.changePaywallType(showLongTariffs = true)
    }

    fun onClickPrivacy() {
        boneRouter.navigateTo(hostBone, Screen.Privacy)
    }

    fun onClickAgreement() {
        boneRouter.navigateTo(hostBone, Screen.Agreement)
    }

    /**
     * Hides the dialog, stops the spinner and resets the restore flow before closing the screen
     * from the main thread.
     */
    fun onClickOkSubscriptionRestoredDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            _showSubscriptionRestoredDialogState.emit(false)
            _showRestoreButtonLoadingState.emit(false)
            restoreSubscriptionInteractor.resetRestoreSubscription()
            // Confirming the dialog closes the whole paywall screen, on the main thread.
            withContext(Dispatchers.Main) {
                hostBone.closeScreenAfterBuyOrRestore()
            }
        }
    }

    /**
     * Dropping the product hides the dialog, and the buy flow is reset rather than continued.
     */
    fun onClickNegativeTrialNotAvailableDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            _showTrialNotAvailableDialogState.emit(null)
            buyMapSubscriptionInteractor.resetBuySubscription()
        }
    }

    /**
     * Hides the dialog and continues the map purchase with the product the dialog was shown for.
     */
    fun onClickPositiveTrialNotAvailableDialog(product: Product) {
        viewModelScope.launch(Dispatchers.IO) {
            _showTrialNotAvailableDialogState.emit(null)
            buyMapSubscriptionInteractor.continueBuy(product)
        }
    }

    /**
     * handleEvent reads getProductForBuy before selectProduct runs.
     */
    fun onClickSelectTariff(tariffInfo: TariffInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            handleEvent(eventType = PaywallScreenEventType.SELECTED_PURCHASE)
            preparePaywallInteractor.selectProduct(tariffInfo = tariffInfo)
        }
    }

    fun onClickBuy() {
        viewModelScope.launch(Dispatchers.IO) {
            // Without a product to buy, nothing happens and no event is sent.
            val product = preparePaywallInteractor.getProductForBuy() ?: return@launch
            handleEvent(eventType = PaywallScreenEventType.CLICK_BUY)
            // For map payment, the spinner follows buyWithMapState. For Google payment, it is
            // turned on here and cleared by the billing callbacks. A product that is neither only
            // sends CLICK_BUY.
            if (product.isMapPayment) {
                buyMapSubscriptionInteractor.buySubscription(product = product)
            } else if (product.isGooglePayment) {
                _showBuyButtonLoadingState.emit(true)
                buyGoogleSubscriptionInteractor.buySubscription(product = product)
            }
        }
    }

    /**
     * The spinner stays on until the restore flow reaches Undefine or a dialog handler clears it.
     */
    fun onClickRestore() {
        viewModelScope.launch(Dispatchers.IO) {
            handleEvent(eventType = PaywallScreenEventType.CLICK_RESTORE)
            _showRestoreButtonLoadingState.emit(true)
            restoreSubscriptionInteractor.restoreSubscription()
        }
    }

    /**
     * Resets the restore flow first, then hides the dialog and the spinner.
     */
    fun onClickCloseSubscriptionNotFoundDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            restoreSubscriptionInteractor.resetRestoreSubscription()
            _showSubscriptionNotFoundDialogState.emit(false)
            _showRestoreButtonLoadingState.emit(false)
        }
    }

    /**
     * CLICK_BUY is sent before the product is checked, so it is sent even when nothing is bought.
     * A logged-in user who can see long tariffs is moved to them instead of buying. Otherwise the
     * map purchase starts. Null or non-map products do nothing further.
     */
    fun onClickBuyMoreSubscriptionOnWinkPaywall() {
        viewModelScope.launch(Dispatchers.IO) {
            handleEvent(eventType = PaywallScreenEventType.CLICK_BUY)
            val product = preparePaywallInteractor.getProductForBuy()
            if (product?.isMapPayment == true) {
                if (!userService.isUserAnonymous() && preparePaywallInteractor.canShowLongTariffs()) {
                    preparePaywallInteractor.changePaywallType(showLongTariffs = true)
                } else {
                    buyMapSubscriptionInteractor.buySubscription(product = product)
                }
            }
        }
    }

    /**
     * With no setting, nothing happens.
     */
    fun onClickBuyWinkSubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            handleEvent(eventType = PaywallScreenEventType.OPEN_WINK)
            withContext(Dispatchers.Main) {
                // With no setting, nothing happens.
                preparePaywallInteractor.winkPaywallSettingState.value?.let {
                    boneRouter.navigateTo(hostBone, Screen.OpenWink(it.winkUrl))
                }
            }
        }
    }

    /**
     * Only the login outcome is kept; boneStateChanged passes it on.
     */
    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        loginSuccess = isLogged
    }

    /**
     * Runs on every bone state change but acts only on activation. Each flag is cleared before its
     * interactor call, so a later activation does not repeat it. loginStart is shared, so a login
     * started by either flow ends both flows.
     */
    override fun boneStateChanged(isActive: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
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
     * Stops the spinner and ends the Google buy, the same as a cancelled purchase.
     */
    override fun errorBillingUnavailable() {
        viewModelScope.launch(Dispatchers.IO) {
            _showBuyButtonLoadingState.emit(false)
            buyGoogleSubscriptionInteractor.buyEnd()
        }
    }

    /**
     * Stops the spinner and ends the Google buy, the same as unavailable billing.
     */
    override fun purchaseCanceled() {
        viewModelScope.launch(Dispatchers.IO) {
            _showBuyButtonLoadingState.emit(false)
            buyGoogleSubscriptionInteractor.buyEnd()
        }
    }

    /**
     * The spinner stops for any update reason. Only a Buy update during a Google purchase ends it,
     * and the screen closes only if the service reports an active subscription.
     */
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        viewModelScope.launch(Dispatchers.IO) {
            _showBuyButtonLoadingState.emit(false)
            if (reason is PurchaseService.PurchaseUpdateReason.Buy) {
                if (buyGoogleSubscriptionInteractor.startGooglePay) {
                    buyGoogleSubscriptionInteractor.buyEnd()
                    if (service.activeSubscription != null) {
                        withContext(Dispatchers.Main) {
                            hostBone.closeScreenAfterBuyOrRestore()
                        }
                    }
                }
            }
        }
    }

    /**
     * Actualized purchases need no reaction here.
     */
    override fun purchasesActualized() {}

    /**
     * Reads the variant and product values at call time, so the event reflects the screen as it is
     * when the click or show happens. isFromProfile and isWelcomeOffer are always false here.
     */
    private fun handleEvent(eventType: PaywallScreenEventType) {
        val isWinkScreen = winkPaywallScreenInfoState.value != null
        val isLongTariffsVariant = longTariffsPaywallScreenInfoState.value != null
        val selectedProduct = preparePaywallInteractor.getProductForBuy()

        paywallSendAnalyticEventUseCase(
            eventType = eventType,
            isFromProfile = false,
            isWelcomeOffer = false,
            isWinkPaywall = isWinkScreen,
            isPaywallWithFewPurchases = isLongTariffsVariant,
            currentProducts = preparePaywallInteractor.productsState.value,
            product = selectedProduct,
        )
    }

    /**
     * Reacts to subscription state changes on the main thread. Bought closes the screen right
     * away; Restored only shows a dialog and leaves it open.
     */
    private suspend fun updateSubscriptionState(subscriptionState: SubscriptionState) {
        withContext(Dispatchers.Main) {
            // The restored dialog leaves the screen open; its OK handler closes it later.
            when (subscriptionState) {
                is SubscriptionState.Bought -> hostBone.closeScreenAfterBuyOrRestore()
                is SubscriptionState.Restored -> _showSubscriptionRestoredDialogState.emit(true)
                else -> Unit
            }
        }
    }

    /**
     * Reacts to buy with map state changes on the main thread.
     */
    private suspend fun updateBuyWithMapState(buyWithMapState: BuyWithMapState) {
        withContext(Dispatchers.Main) {
            // Undefine turns the spinner off. States not listed here leave it as it is.
            when (buyWithMapState) {
                is BuyWithMapState.Undefine -> {
                    _showBuyButtonLoadingState.emit(false)
                }
                is BuyWithMapState.AuthStepStart -> {
                    _showBuyButtonLoadingState.emit(true)
                    // Set before navigating, so boneStateChanged finishes the login when this
                    // bone becomes active again.
                    loginStart = true
                    boneRouter.navigateTo(hostBone, Screen.LoginScreen())
                    // The interactor is told to wait after the login screen has been requested.
                    buyMapSubscriptionInteractor.loginWait()
                }
                is BuyWithMapState.BuySubscriptionStart -> {
                    _showBuyButtonLoadingState.emit(true)
                    // Read by boneStateChanged, which calls buyEnd once this bone is active again.
                    buyStart = true
                    hostBone.openProcessingScreenWithoutDismiss(buyWithMapState.product)
                    buyMapSubscriptionInteractor.buyWait()
                }
                else -> Unit
            }
        }
    }

    /**
     * Reacts to restore subscription state changes on the main thread. The spinner stays on
     * through login; only Undefine turns it off here.
     */
    private suspend fun updateRestoreSubscriptionState(restoreSubscriptionState: RestoreSubscriptionState) {
        withContext(Dispatchers.Main) {
            when (restoreSubscriptionState) {
                is RestoreSubscriptionState.AuthStepStart -> {
                    _showRestoreButtonLoadingState.emit(true)
                    // Shares the flag with the map flow, so returning from login calls loginEnd on
                    // both interactors.
                    loginStart = true
                    boneRouter.navigateTo(hostBone, Screen.LoginScreen())
                    restoreSubscriptionInteractor.loginWait()
                }
                is RestoreSubscriptionState.NoSubscription -> _showSubscriptionNotFoundDialogState.emit(true)
                is RestoreSubscriptionState.Undefine -> _showRestoreButtonLoadingState.emit(false)
                else -> Unit
            }
        }
    }
}
