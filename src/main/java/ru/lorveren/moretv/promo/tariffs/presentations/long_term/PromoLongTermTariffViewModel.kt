/*
 * Drives the long-term promo tariff screen. On creation it registers itself as the bone callback
 * and auth listener, posts a show event, and prepares the product for the saved tariff period on
 * the IO dispatcher, leaving the screen if no product comes back. The raw product is kept
 * privately for later navigation, while its display form is exposed as a non-null flow. Purchase
 * progress comes from the controller's state flow, and updateState turns it into loading,
 * restore-dialog and navigation effects. A login started from that flow is finished in
 * onStateChange once the bone regains primacy, using the success flag recorded in onAuthorize.
 */
package ru.lorveren.moretv.promo.tariffs.presentations.long_term

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.paywall.common.useCases.CanShowNewLongTariffsPaywallUseCase
import ru.lorveren.moretv.promo.tariffs.analytics.PromoLongTermTariffBuyClickEvent
import ru.lorveren.moretv.promo.tariffs.analytics.PromoLongTermTariffCloseClickEvent
import ru.lorveren.moretv.promo.tariffs.analytics.PromoLongTermTariffShowEvent
import ru.lorveren.moretv.promo.tariffs.data.models.PromoLongTariff
import ru.lorveren.moretv.promo.tariffs.domain.BuyPromoTariffController
import ru.lorveren.moretv.promo.tariffs.domain.PrepareLongTermTariffUseCase
import ru.lorveren.moretv.promo.tariffs.extensions.toPromoLongTariffs
import ru.lorveren.moretv.promo.tariffs.presentations.long_term.states.BuyPromoTariffState
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class PromoLongTermTariffViewModel(
    internal val hostBone: PromoLongTermTariffBone,
    internal val router: BoneRouter,
    private val application: Application,
    private val authService: AuthService,
    private val analyticService: AnalyticService,
    private val savedStateHandle: SavedStateHandle,
    private val promoLongTermTariffUseCase: BuyPromoTariffController,
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val prepareLongTermTariffUseCase: PrepareLongTermTariffUseCase,
    private val canShowNewLongTariffsPaywallUseCase: CanShowNewLongTariffsPaywallUseCase
) : ViewModel(),
    OnBoneStateChanged,
    AuthService.Listener{

    /**
     * Read lazily from the saved state and may be null. It is passed unchanged to the prepare use
     * case, and when it is null openPaywall does not navigate.
     */
    internal val tariffPeriod by lazy { savedStateHandle.get<String>("arg::tariff_period") }

    /**
     * Set when updateState routes to login and cleared once onStateChange reports the result.
     * Without it, any primacy change unrelated to a login would call loginEnd.
     */
    private var loginStart = false
    /**
     * Holds isLogged from the latest onAuthorize call. If no authorization arrives before the
     * screen regains primacy, it stays false and loginEnd reports failure.
     */
    private var loginSuccess = false

    /**
     * Only updateState reads the raw product, to pass it to the purchase screen. Until preparation
     * finishes it is null, and BuySubscription then navigates nowhere.
     */
    private val _promoLongProductState = MutableStateFlow<Product?>(null)
    private val _promoLongTariffState = MutableStateFlow<PromoLongTariff?>(null)
    private val _showLoadingState = MutableStateFlow(false)
    private val _showSubscriptionRestoreState = MutableStateFlow(false)

    /**
     * filterNotNull hides the initial null, so collectors receive nothing until preparation
     * succeeds.
     */
    val promoLongTariffState = _promoLongTariffState.asStateFlow().filterNotNull()
    val showSubscriptionRestoreState = _showSubscriptionRestoreState.asStateFlow()
    val showLoadingState = _showLoadingState.asStateFlow()

    init {
        hostBone.boneCallback = this
        authService.listeners.addDelegate(this)
        analyticService.post(PromoLongTermTariffShowEvent())
        viewModelScope.launch(Dispatchers.IO) {
            val productLong = prepareLongTermTariffUseCase.invoke(tariffPeriod)
            // A null product leaves nothing to offer, so the screen goes back on the main thread
            // instead of showing an empty tariff.
            if (productLong == null) {
                withContext(Dispatchers.Main) { hostBone.goBack() }
                return@launch
            }
            // The product is stored before the display model is emitted, so by the time a tariff
            // appears, BuySubscription navigation can already find it.
            _promoLongProductState.emit(productLong)
            val promoLongTariff = productLong.toPromoLongTariffs(application)
            _promoLongTariffState.emit(promoLongTariff)
        }

        // Collected in the view-model scope, so state updates stop when the model is cleared.
        promoLongTermTariffUseCase.buyPromoTariffState
            .onEach(::updateState)
            .launchIn(viewModelScope)
    }

    fun clickBuySubscription() {
        analyticService.post(PromoLongTermTariffBuyClickEvent())
        promoLongTermTariffUseCase.buySubscription()
    }

    fun clickClose() {
        analyticService.post(PromoLongTermTariffCloseClickEvent())
        hostBone.goBack()
    }

    fun close() {
        viewModelScope.launch {
            _showSubscriptionRestoreState.emit(false)
            withContext(Dispatchers.Main) {
                hostBone.goBack()
            }
        }
    }

    override fun onStateChange(state: BoneStateValue) {
        // Only a primacy gain with value true, after a login was started, ends the login. Both
        // flags are then reset so a later return to this screen does not report the login again.
        if ((state is Primacy) && (loginStart && state.value)) {
            promoLongTermTariffUseCase.loginEnd(loginSuccess)
            loginStart = false
            loginSuccess = false
        }
    }

    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        // loginSuccess is written before the early return, so a failed login is recorded as false
        // for onStateChange.
        viewModelScope.launch(Dispatchers.IO) {
            loginSuccess = isLogged
            if (!isLogged) return@launch

            val needPersonalAgreement = preferencesStorageRepository.isPersonalDataAgreementEnabled()
            if (needPersonalAgreement) {
                withContext(Dispatchers.Main) {
                    hostBone.goBack()
                }
            }

            if (isBaseAuth || isNewUser && !needPersonalAgreement) {
                withContext(Dispatchers.Main) {
                    hostBone.goBack()
                }
            }
            withContext(Dispatchers.Main) { hostBone.goBack() }
        }
    }

    override fun onCleared() {
        promoLongTermTariffUseCase.clear()
        // Removes the delegate added in init, so the auth service stops calling back into a
        // cleared model.
        authService.listeners.removeDelegate(this)
        super.onCleared()
    }

    /**
     * Pending hides the loading indicator; any state not listed here shows it, and the
     * named outcomes hide it.
     */
    internal suspend fun updateState(state: BuyPromoTariffState) {
        when (state) {
            BuyPromoTariffState.Pending -> _showLoadingState.emit(false)
            BuyPromoTariffState.BuySubscription -> {
                _showLoadingState.emit(false)
                val product = _promoLongProductState.value
                if (product != null) {
                    router.navigateTo(hostBone, Screen.BuySubscription(product = product))
                }
            }
            // The loading flag is left unchanged here. loginStart is set so that returning to this
            // bone from the login screen triggers loginEnd in onStateChange.
            BuyPromoTariffState.ShowLogin -> {
                loginStart = true
                promoLongTermTariffUseCase.loginStart()
                router.navigateTo(hostBone, Screen.LoginScreen())
            }
            // Shows the restore dialog; close() emits false to hide it before leaving the screen.
            BuyPromoTariffState.UserHasSubscription -> {
                _showLoadingState.emit(false)
                _showSubscriptionRestoreState.emit(true)
            }
            BuyPromoTariffState.OpenPaywall -> {
                _showLoadingState.emit(false)
                openPaywall()
            }
            else -> _showLoadingState.emit(true)
        }
    }

    /**
     * Queries the use case on IO, then navigates on Main. If no tariff period was saved, it
     * returns without opening the paywall.
     */
    private suspend fun openPaywall() {
        withContext(Dispatchers.IO) {
            val showNewLongTariffsPaywall = canShowNewLongTariffsPaywallUseCase.invoke()
            withContext(Dispatchers.Main) {
                val period = tariffPeriod ?: return@withContext
                router.navigateTo(
                    hostBone,
                    Screen.PaywallScreen(openLongTermTariffs = showNewLongTariffsPaywall, productPeriod = period)
                )
            }
        }
    }
}
