/*
 * Drives a player paywall that offers several long-period tariffs. Tariff and buy clicks go to the
 * tariff and card-purchase interactors, each click sends an analytics event, and the interactors'
 * state flows become UI flags. Buying is a handshake: when the purchase interactor reports an auth
 * or buy step, this class opens the login or processing screen and sets a pending flag. When the
 * host bone becomes active again, boneStateChanged reports the outcome back. The bone callback and
 * auth listener set in init are detached in onCleared, which also clears both interactors.
 */
package ru.lorveren.moretv.modules.subscription.ui.player.new_

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.modules.subscription.ui.player.PlayerPaywallBone
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallScreenEventType
import ru.lorveren.moretv.paywall.common.domain.interactors.BuyMapSubscriptionInteractor
import ru.lorveren.moretv.paywall.mobile.domain.interactors.NewLongTariffsPaywallInteractor
import ru.lorveren.moretv.paywall.mobile.domain.useCases.PaywallSendAnalyticEventUseCase
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.presentation.OnBoneStateChanged
import ru.lorveren.moretv.paywall.common.states.BuyWithMapState
import ru.lorveren.moretv.paywall.common.states.SubscriptionState
import ru.lorveren.moretv.purchase.themap.screens.openProcessingScreenWithoutDismiss
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class PlayerLongTariffsPaywallViewModel(
    private val hostBone: PlayerPaywallBone,
    private val boneRouter: BoneRouter,
    private val newLongTariffsPaywallInteractor: NewLongTariffsPaywallInteractor,
    private val buyMapSubscriptionInteractor: BuyMapSubscriptionInteractor,
    private val paywallSendAnalyticEventUseCase: PaywallSendAnalyticEventUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val authService: AuthService
) : ViewModel(), OnBoneStateChanged, AuthService.Listener {

    //Для состояний авторизации
    private var buyStart: Boolean = false
    /**
     * Set when the login screen is opened for AuthStepStart and cleared on the next activation of
     * the host bone, so the login result is reported to the interactor once.
     */
    private var loginStart: Boolean = false
    /**
     * Holds the latest isLogged value from onAuthorize and is read when the bone becomes active
     * again; it stays false if no auth callback arrived.
     */
    private var loginSuccess: Boolean = false

    private val _showSubscriptionRestoredDialogState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _showButtonLoadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * A non-null product means the trial-not-available dialog is shown for that product; either
     * dialog button resets it to null.
     */
    private val _productWithoutTrialState: MutableStateFlow<Product?> = MutableStateFlow(null)
    /**
     * Read only as currentProducts for analytics events and may be null.
     */
    private val products: StateFlow<List<Product>?> = newLongTariffsPaywallInteractor.productsState

    /**
     * Read lazily from the navigation arguments; a missing key gives false, and the same holds for
     * isWelcomeOffer.
     */
    private val isFromProfile: Boolean by lazy {
        savedStateHandle["arg::is_from_profile"] ?: false
    }

    private val isWelcomeOffer: Boolean by lazy {
        savedStateHandle["arg::is_welcome_offer"] ?: false
    }


    val tariffsInfoState: StateFlow<List<TariffInfo>?> = newLongTariffsPaywallInteractor.tariffsInfoState
    val selectedTariffInfoState: StateFlow<TariffSelected?> = newLongTariffsPaywallInteractor.selectedTariffInfoState
    val productWithoutTrialState: StateFlow<Product?> = _productWithoutTrialState.asStateFlow()
    val showSubscriptionRestoredDialogState: StateFlow<Boolean> = _showSubscriptionRestoredDialogState.asStateFlow()
    val showButtonLoadingState: StateFlow<Boolean> = _showButtonLoadingState.asStateFlow()

    init {
        // Lets the bone report activation changes, which finish the login and buy handshake;
        // onCleared sets it back to null.
        hostBone.boneStateCallback = this
        authService.listeners.addDelegate(this)
        // The tariff_period argument may be absent, in which case null is passed and the default
        // choice is left to the interactor.
        newLongTariffsPaywallInteractor.selectProductByDefault(
            tariffPeriod = savedStateHandle["arg::tariff_period"]
        )
        // The SHOW event is sent once for each creation of this view model.
        paywallSendAnalyticEventUseCase(
            eventType = PaywallScreenEventType.SHOW,
            isFromProfile = isFromProfile,
            isWelcomeOffer = isWelcomeOffer,
            isWinkPaywall = false,
            isPaywallWithFewPurchases = true
        )

        //Подписка на состояние покупки
        buyMapSubscriptionInteractor
            .subscriptionState
            .onEach { subscriptionState -> updateSubscriptionState(subscriptionState) }
            .launchIn(viewModelScope)

        //Подписка на состояние после нажатия на кнопку покупки
        buyMapSubscriptionInteractor
            .buyWithMapState
            .onEach { buyWithMapState -> updateBuyWithMapState(buyWithMapState) }
            .launchIn(viewModelScope)

        // Подписка на состояние для отображения диалога о недоступности пробного периода
        buyMapSubscriptionInteractor
            .showTrialNotAvailable
            .onEach {
                // Emits whatever product the interactor flags, including null, which hides the
                // dialog.
                _productWithoutTrialState.emit(it)
            }.launchIn(viewModelScope)
    }

    /**
     * Detaches the bone callback and auth listener set in init, then clears both interactors
     * before the base cleanup.
     */
    override fun onCleared() {
        hostBone.boneStateCallback = null
        authService.listeners.removeDelegate(this)
        newLongTariffsPaywallInteractor.onCleared()
        buyMapSubscriptionInteractor.onCleared()
        super.onCleared()
    }

    fun onClickClose() {
        paywallSendAnalyticEventUseCase(
            eventType = PaywallScreenEventType.CLICK_CLOSE,
            isFromProfile = isFromProfile,
            isWelcomeOffer = isWelcomeOffer,
            isWinkPaywall = false,
            isPaywallWithFewPurchases = true
        )
        hostBone.closePayWall()
    }

    fun onClickPrivacy() {
        boneRouter.navigateTo(hostBone, Screen.Privacy)
    }

    fun onClickAgreement() {
        boneRouter.navigateTo(hostBone, Screen.Agreement)
    }

    /**
     * Runs on IO. The event reports getProductForBuy() after selection, the product the interactor
     * resolved, not tariffInfo itself. No event is sent if it returns null.
     */
    fun onClickTariff(tariffInfo: TariffInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            newLongTariffsPaywallInteractor.selectProduct(tariffInfo)
            newLongTariffsPaywallInteractor.getProductForBuy()?.let {
                paywallSendAnalyticEventUseCase(
                    eventType = PaywallScreenEventType.SELECTED_PURCHASE,
                    isFromProfile = isFromProfile,
                    isWelcomeOffer = isWelcomeOffer,
                    isWinkPaywall = false,
                    isPaywallWithFewPurchases = true,
                    product = it,
                    currentProducts = products.value
                )
            }
        }
    }

    /**
     * If there is no product to buy, nothing happens: no analytics and no purchase. Purchase
     * progress comes back through buyWithMapState and is handled in updateBuyWithMapState.
     */
    fun onClickBuy() {
        viewModelScope.launch(Dispatchers.IO) {
            newLongTariffsPaywallInteractor.getProductForBuy()?.let {
                paywallSendAnalyticEventUseCase(
                    eventType = PaywallScreenEventType.CLICK_BUY,
                    isFromProfile = isFromProfile,
                    isWelcomeOffer = isWelcomeOffer,
                    isWinkPaywall = false,
                    isPaywallWithFewPurchases = true,
                    product = it,
                    currentProducts = products.value
                )
                buyMapSubscriptionInteractor.buySubscription(product = it)
            }
        }
    }

    /**
     * Hides the restored dialog, then closes the paywall; both run on Main.
     */
    fun onClickSubscriptionRestoredOk() {
        viewModelScope.launch(Dispatchers.Main) {
            _showSubscriptionRestoredDialogState.emit(false)
            hostBone.closePayWall()
        }
    }

    /**
     * Declining clears the dialog and resets the purchase flow, while the positive button
     * continues the purchase with the given product.
     */
    fun onClickTrialNotAvailableNegative() {
        viewModelScope.launch(Dispatchers.IO) {
            _productWithoutTrialState.emit(null)
            buyMapSubscriptionInteractor.resetBuySubscription()
        }
    }

    fun onClickTrialNotAvailablePositive(
        product: Product
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _productWithoutTrialState.emit(null)
            buyMapSubscriptionInteractor.continueBuy(product)
        }
    }

    //region AuthService Listener
    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive
    ) {
        // Only records the result; it is passed to the interactor later, in boneStateChanged.
        loginSuccess = isLogged
    }
    //endregion


    //region OnBoneStateChanged
    override fun boneStateChanged(isActive: Boolean) {
        //Для состояний авторизации
        viewModelScope.launch(Dispatchers.IO) {
            // Checked only when the bone becomes active again, for example after returning from
            // the login or processing screen. Each flag is reset before reporting, so each pending
            // step is ended once, and both can end in one activation.
            if (isActive && loginStart) {
                loginStart = false
                buyMapSubscriptionInteractor.loginEnd(loginSuccess)
            }
            if (isActive && buyStart) {
                buyStart = false
                buyMapSubscriptionInteractor.buyEnd()
            }
        }
    }
    //endregion


    //region Buy subscription state
    private fun updateSubscriptionState(subscriptionState: SubscriptionState) {
        // Bought closes the paywall at once. Restored only shows the dialog, and closing waits for
        // onClickSubscriptionRestoredOk. Other states are ignored.
        viewModelScope.launch(Dispatchers.Main) {
            when (subscriptionState) {
                is SubscriptionState.Bought -> {
                    hostBone.closePayWall()
                }
                is SubscriptionState.Restored -> {
                    _showSubscriptionRestoredDialogState.emit(true)
                }
                else -> Unit
            }
        }
    }

    private fun updateBuyWithMapState(buyWithMapState: BuyWithMapState) {
        viewModelScope.launch(Dispatchers.Main) {
            when (buyWithMapState) {
                is BuyWithMapState.Undefine -> {
                    // The button spinner turned on by the auth and buy steps stays on until the
                    // state returns to Undefine.
                    _showButtonLoadingState.emit(false)
                }
                is BuyWithMapState.AuthStepStart -> {
                    // The flag is set before navigating away, so the next activation of the bone
                    // reports loginEnd. loginWait tells the interactor that a login result is
                    // pending.
                    _showButtonLoadingState.emit(true)
                    loginStart = true
                    boneRouter.navigateTo(hostBone, Screen.LoginScreen())
                    buyMapSubscriptionInteractor.loginWait()
                }
                is BuyWithMapState.BuySubscriptionStart -> {
                    _showButtonLoadingState.emit(true)
                    buyStart = true
                    // Opens the processing screen for the product in the state. buyStart makes the
                    // next bone activation call buyEnd after buyWait.
                    hostBone.openProcessingScreenWithoutDismiss(product = buyWithMapState.product)
                    buyMapSubscriptionInteractor.buyWait()
                }
                else -> Unit
            }
        }
    }
    //endregion
}
