/*
 * Runs a paywall screen that picks one of two presentations, ShowWinkPaywall or ShowBasePaywall,
 * and then takes the viewer through sign-in and purchase. On creation it registers as the bone's
 * state callback and as an auth listener, and preparePaywall loads the product and settings config
 * on IO to choose the presentation. Button handlers move between presentations or start buying;
 * map-payment products go through startAuthorize or startBuySubscription, which first set
 * AuthStart or BuyStart. When the bone becomes active again, boneStateChanged turns those start
 * states into end states. The combine pipelines in listenAuthStates and listenBuy then resolve the
 * end states against subscription and user data, either leaving the screen or showing a paywall
 * again.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.analytics.WinkPaywallBackButtonClickEvent
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.analytics.WinkPaywallContinueMoreButtonClickEvent
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.analytics.WinkPaywallShowEvent
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.analytics.WinkPaywallShowQREvent
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.models.WinkPaywallScreenInfo
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.useCases.FetchWinkPaywallSettingConfigUseCase
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.useCases.GetWinkPaywallScreenInfoUseCase
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states.AuthStepState
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states.BuyStepState
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states.ProxyPaywallTypeState
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.TvSupportBone
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.user_api.UserService

internal class ProxyPaywallViewModel(
    internal val hostBone: ProxyPaywallBone,
    private val purchaseService: PurchaseService,
    private val analyticService: AnalyticService,
    authService: AuthService,
    internal val userService: UserService,
    private val fetchWinkPaywallSettingConfigUseCase: FetchWinkPaywallSettingConfigUseCase,
    private val getWinkPaywallScreenInfoUseCase: GetWinkPaywallScreenInfoUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(),
    AuthService.Listener,
    OnBoneStateChanged {

    // the viewer may have signed in before the paywall opened: onAuthorize tells of later sign-ins only
    internal var isLoggedIn = userService.currentUser?.isAnonymous == false
    /**
     * Read once from saved state and false when the key is absent. When true, the base paywall is
     * skipped: moveToNextStep leaves the screen, moveBack never returns to ShowWinkPaywall, and
     * preparePaywall leaves for map-payment products instead of showing the base paywall.
     */
    internal val skipBasePaywall by lazy { savedStateHandle.get<Boolean>("arg::skip_paywall") ?: false }
    /**
     * Handed to the settings config use case, which parses the config with it.
     */
    private val gson = GsonBuilder().create()

    internal val _winkScreenInfoState = MutableStateFlow<WinkPaywallScreenInfo?>(null)
    internal val _paywallTypeState = MutableStateFlow<ProxyPaywallTypeState>(ProxyPaywallTypeState.Undefine)
    /**
     * Stays null until preparePaywall emits a product. While it is null, updates from the purchase
     * service are not mirrored, buySubscription does nothing, and no click or show events are
     * posted.
     */
    internal val _availableForBuyProductState = MutableStateFlow<Product?>(null)
    /**
     * Sign-in steps run AuthStart, AuthEnd, then WaitUserSubscription or a found or not-found
     * result, and finally Undefine.
     */
    internal val _authStepState = MutableStateFlow<AuthStepState>(AuthStepState.Undefine)
    /**
     * Purchase steps run BuyStart, BuyStepEnd, then Undefine.
     */
    internal val _buyStepState = MutableStateFlow<BuyStepState>(BuyStepState.Undefine)

    /**
     * filterNotNull means collectors only ever see a loaded product or screen info, never the
     * initial null.
     */
    val availableForBuyTariffState = _availableForBuyProductState.asStateFlow().filterNotNull()
    val winkScreenInfo = _winkScreenInfoState.asStateFlow().filterNotNull()
    val paywallTypeState = _paywallTypeState.asStateFlow()

    init {
        // Without this callback boneStateChanged is never called, and the start states would never
        // advance to their end states.
        hostBone.boneStateCallback = this
        authService.listeners.addDelegate(this)
        preparePaywall()

        // Mirror product updates from the purchase service once the paywall has been prepared
        purchaseService.availableForBuyProductState
            .filter { _availableForBuyProductState.value != null }
            .filterNotNull()
            .onEach(_availableForBuyProductState::emit)
            .launchIn(viewModelScope)

        // StateFlow drops a value equal to its current one, so the two show events post once for
        // each switch into ShowWinkPaywall and not for repeated emits of the same value.
        paywallTypeState
            .filterIsInstance<ProxyPaywallTypeState.ShowWinkPaywall>()
            .onEach {
                _availableForBuyProductState.value?.let { product ->
                    analyticService.post(WinkPaywallShowEvent(product.type))
                    analyticService.post(WinkPaywallShowQREvent(product.type))
                }
            }
            .launchIn(viewModelScope)

        listenAuthStates()
        listenBuy()
    }

    fun moveToNextStep() {
        viewModelScope.launch(Dispatchers.IO) {
            _availableForBuyProductState.value?.let {
                analyticService.post(WinkPaywallContinueMoreButtonClickEvent(it.type))
            }
            // With skipBasePaywall set, Continue closes the screen instead of switching to the
            // base paywall.
            if (skipBasePaywall) {
                withContext(Dispatchers.Main) { hostBone.goBack() }
                return@launch
            }
            _paywallTypeState.emit(ProxyPaywallTypeState.ShowBasePaywall)
        }
    }

    fun moveBack() {
        viewModelScope.launch(Dispatchers.IO) {
            _availableForBuyProductState.value?.let {
                analyticService.post(WinkPaywallBackButtonClickEvent(it.type))
            }
            // Back returns from the base paywall to ShowWinkPaywall only if screen info was loaded
            // and skipping is off. In every other case it leaves the screen; for example, pressing
            // Back while ShowWinkPaywall is shown always goes back.
            val isShowBasePaywall = _paywallTypeState.value == ProxyPaywallTypeState.ShowBasePaywall
            val winkPaywallInfo = _winkScreenInfoState.value
            if (isShowBasePaywall && winkPaywallInfo != null && skipBasePaywall.not()) {
                _paywallTypeState.emit(ProxyPaywallTypeState.ShowWinkPaywall)
                return@launch
            }
            withContext(Dispatchers.Main) { hostBone.goBack() }
        }
    }

    fun buySubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            val product = _availableForBuyProductState.value ?: return@launch
            // Map-payment products need a signed-in user. If the user is already signed in, the
            // buy flow starts at once; otherwise sign-in starts first, and listenAuthStates may
            // then start the buy flow once no subscription is found.
            if (product.isMapPayment) {
                withContext(Dispatchers.Main) {
                    if (isLoggedIn) startBuySubscription() else startAuthorize()
                }
                return@launch
            }
            // Other products are bought through the purchase service. The screen closes whether
            // buy returns or throws, and a failure is only logged.
            try {
                purchaseService.buy(product)
                hostBone.goBack()
            } catch (e: Exception) {
                Log.d("#paywall", "buySubscription by Google error", e)
                hostBone.goBack()
            }
        }
    }

    fun openAgreementScreen() {
        // Opens a support screen with the key "agreement" and a title; openPrivacyScreen does the
        // same with "privacy".
        hostBone.show(TvSupportBone("agreement", "Соглашение"))
    }

    fun openPrivacyScreen() {
        hostBone.show(TvSupportBone("privacy", "Политика"))
    }

    private fun preparePaywall() {
        viewModelScope.launch(Dispatchers.IO) {
            purchaseService.fetchAvailableProduct().also { product ->
                _availableForBuyProductState.emit(product)
                // With no product the paywall type stays Undefine, so nothing is shown.
                if (product == null) return@launch
                val paywallSettings = fetchWinkPaywallSettingConfigUseCase.invoke(gson)
                // Any of these falls back to the base paywall. For example, a map-payment product
                // with a null config and skipBasePaywall set goes back instead. A product that is
                // not map payment shows the base paywall even when skipBasePaywall is true.
                if (paywallSettings == null || paywallSettings.active.not() || product.isMapPayment.not()) {
                    if (skipBasePaywall && product.isMapPayment) {
                        withContext(Dispatchers.Main) { hostBone.goBack() }
                        return@launch
                    }
                    _paywallTypeState.emit(ProxyPaywallTypeState.ShowBasePaywall)
                    return@launch
                }
                // Screen info is emitted before the type, so anything reacting to ShowWinkPaywall,
                // and later moveBack, finds the info already set.
                val winkPaywallScreenInfo = getWinkPaywallScreenInfoUseCase.invoke(paywallSettings)
                _winkScreenInfoState.emit(winkPaywallScreenInfo)
                _paywallTypeState.emit(ProxyPaywallTypeState.ShowWinkPaywall)
            }
        }
    }

    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        // Kept so buySubscription knows whether sign-in has to come first.
        isLoggedIn = isLogged
    }

    override fun boneStateChanged(isActive: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Returning to this screen finishes a started authorization or purchase step
            if (!isActive) return@launch
            // Only start states advance. Gaining focus while in any other step changes nothing.
            if (_authStepState.value is AuthStepState.AuthStart) {
                _authStepState.emit(AuthStepState.AuthEnd)
            }
            if (_buyStepState.value is BuyStepState.BuyStart) {
                _buyStepState.emit(BuyStepState.BuyStepEnd)
            }
        }
    }

    private fun listenAuthStates() {
        val authStepStateFlow = _authStepState.asStateFlow()
        // The block runs again whenever any of the four flows emits, including its own emits to
        // the auth step, so the steps advance one at a time. For example, AuthEnd with a user and
        // a purchase service that is not Ready becomes WaitUserSubscription. Once the service
        // turns Ready, that becomes SubscriptionFound or SubscriptionNotFounded. If AuthEnd
        // arrives with a null user, nothing happens until userState delivers a user.
        combine(
            authStepStateFlow,
            purchaseService.activeSubscriptionState,
            purchaseService.serviceChangedState,
            userService.userState
        ) { authStep, subscription, purchaseServiceState, user ->
            if (authStep is AuthStepState.AuthEnd && user != null) {
                if (purchaseServiceState is PurchaseService.PurchaseServiceState.Ready) {
                    _authStepState.emit(if (subscription != null) AuthStepState.SubscriptionFound else AuthStepState.SubscriptionNotFounded)
                    return@combine
                }
                _authStepState.emit(AuthStepState.WaitUserSubscription)
                return@combine
            }
            if (authStep is AuthStepState.WaitUserSubscription && purchaseServiceState is PurchaseService.PurchaseServiceState.Ready && user != null) {
                _authStepState.emit(if (subscription != null) AuthStepState.SubscriptionFound else AuthStepState.SubscriptionNotFounded)
                return@combine
            }
            // The step is reset to Undefine before acting, so the next run of the block does not
            // go back or start a purchase a second time.
            if (authStep is AuthStepState.SubscriptionFound) {
                _authStepState.emit(AuthStepState.Undefine)
                withContext(Dispatchers.Main) { hostBone.goBack() }
                return@combine
            }
            if (authStep is AuthStepState.SubscriptionNotFounded) {
                _authStepState.emit(AuthStepState.Undefine)
                withContext(Dispatchers.Main) { startBuySubscription() }
                return@combine
            }
        }.launchIn(viewModelScope)
    }

    private fun listenBuy() {
        // BuyStart hides both paywalls by setting Undefine while the purchase step runs.
        combine(
            _buyStepState.asStateFlow(),
            purchaseService.activeSubscriptionState
        ) { buyStep, subscription ->
            when (buyStep) {
                is BuyStepState.BuyStepEnd -> {
                    val info = _winkScreenInfoState.value
                    withContext(Dispatchers.Main) {
                        // If a subscription is active after the purchase step, the screen closes.
                        // Otherwise the paywall comes back, using ShowWinkPaywall when screen info
                        // is loaded and the base paywall when it is not.
                        if (subscription != null) {
                            hostBone.goBack()
                            return@withContext
                        }
                        _paywallTypeState.value = if (info != null) ProxyPaywallTypeState.ShowWinkPaywall else ProxyPaywallTypeState.ShowBasePaywall
                    }
                    // Reset even after going back, so a later emit of activeSubscriptionState does
                    // not repeat the end handling.
                    _buyStepState.emit(BuyStepState.Undefine)
                    Unit
                }

                is BuyStepState.BuyStart -> { _paywallTypeState.emit(ProxyPaywallTypeState.Undefine) }
                is BuyStepState.Undefine -> { /* nothing */ }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Метод инициации аутентификации
     * */
    internal fun startAuthorize() {
        viewModelScope.launch(Dispatchers.IO) {
            // The start state is set before the body runs, so boneStateChanged can turn it into
            // AuthEnd when this screen becomes active again.
            _authStepState.emit(AuthStepState.AuthStart)
            withContext(Dispatchers.Main) { startAuthorizeBody() }
        }
    }

    /**
     * Метод инициации покупки подписки
     * */
    internal fun startBuySubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            // BuyStart is set first, so listenBuy hides the paywall and boneStateChanged can later
            // mark BuyStepEnd.
            _buyStepState.emit(BuyStepState.BuyStart)
            withContext(Dispatchers.Main) { startBuySubscriptionBody() }
        }
    }
}
