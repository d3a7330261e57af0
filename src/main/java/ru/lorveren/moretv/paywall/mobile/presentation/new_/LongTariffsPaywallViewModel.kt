/*
 * Runs a paywall screen that lists long-period tariffs and buys the chosen one through a
 * card-purchase interactor. Tariff list and selection state come straight from one interactor; the
 * purchase interactor's flows drive navigation and the dialog states exposed to the UI. Each
 * purchase step is a round trip: a step-start state makes this class open a login or processing
 * screen and call loginWait or buyWait. When the host bone reports it is active again,
 * boneStateChanged calls loginEnd or buyEnd. The buyStart, loginStart and loginSuccess flags carry
 * that step across the round trip, and onAuthorize fills loginSuccess.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallScreenEventType
import ru.lorveren.moretv.paywall.common.domain.interactors.BuyMapSubscriptionInteractor
import ru.lorveren.moretv.paywall.mobile.domain.interactors.NewLongTariffsPaywallInteractor
import ru.lorveren.moretv.paywall.mobile.domain.useCases.PaywallSendAnalyticEventUseCase
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.presentation.old.OnBoneStateChanged
import ru.lorveren.moretv.paywall.mobile.presentation.old.PaywallBone
import ru.lorveren.moretv.paywall.common.states.BuyWithMapState
import ru.lorveren.moretv.paywall.common.states.SubscriptionState
import ru.lorveren.moretv.purchase.themap.screens.openProcessingScreenWithoutDismiss
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class LongTariffsPaywallViewModel(
	private val hostBone: PaywallBone,
	private val boneRouter: BoneRouter,
	private val newLongTariffsPaywallInteractor: NewLongTariffsPaywallInteractor,
	private val buyMapSubscriptionInteractor: BuyMapSubscriptionInteractor,
	private val paywallSendAnalyticEventUseCase: PaywallSendAnalyticEventUseCase,
	private val savedStateHandle: SavedStateHandle,
	private val authService: AuthService,
) : ViewModel(), OnBoneStateChanged, AuthService.Listener {

	/**
	 * The full product list, read at event time and sent with every SELECTED_PURCHASE and
	 * CLICK_BUY analytics event alongside the single chosen product.
	 */
	private val products = newLongTariffsPaywallInteractor.productsState

	/**
	 * Read once from the navigation arguments; a missing key counts as false. isWelcomeOffer below
	 * works the same way, and both go into every analytics event.
	 */
	private val isFromProfile: Boolean by lazy {
		savedStateHandle.get<Boolean>("arg::is_from_profile") ?: false
	}

	private val isWelcomeOffer: Boolean by lazy {
		savedStateHandle.get<Boolean>("arg::is_welcome_offer") ?: false
	}

	val tariffsInfoState: StateFlow<List<TariffInfo>?> = newLongTariffsPaywallInteractor.tariffsInfoState

	val selectedTariffInfoState: StateFlow<TariffSelected?> = newLongTariffsPaywallInteractor.selectedTariffInfoState

	/**
	 * A non-null product here means the purchase flow reported that a trial is not available for
	 * it, and the UI asks whether to continue. Either answer resets it to null.
	 */
	private val _productWithoutTrialState = MutableStateFlow<Product?>(null)
	val productWithoutTrialState = _productWithoutTrialState.asStateFlow()

	private val _showSubscriptionRestoredDialogState = MutableStateFlow(false)
	val showSubscriptionRestoredDialogState = _showSubscriptionRestoredDialogState.asStateFlow()

	private val _showButtonLoadingState = MutableStateFlow(false)
	val showButtonLoadingState = _showButtonLoadingState.asStateFlow()

	// Pending login/purchase flows, finished once the bone becomes active again
	private var buyStart = false
	private var loginStart = false
	/**
	 * Starts false and is overwritten by each onAuthorize call, so returning from login with no
	 * auth callback reports a failed login to loginEnd.
	 */
	private var loginSuccess = false

	/**
	 * Registers as the bone's state callback and as an auth listener; onCleared removes both. The
	 * default selection uses the tariff_period argument, which may be absent and then reaches the
	 * interactor as null.
	 */
	init {
		hostBone.boneStateCallback = this
		authService.listeners.addDelegate(this)
		newLongTariffsPaywallInteractor.selectProductByDefault(savedStateHandle.get<String>("arg::tariff_period"))
		paywallSendAnalyticEventUseCase(
			PaywallScreenEventType.SHOW,
			isFromProfile,
			isWelcomeOffer,
			false,
			true,
		)
		// All three flows are collected in viewModelScope, so collection ends when the view model
		// is cleared.
		buyMapSubscriptionInteractor.subscriptionState
			.onEach { updateSubscriptionState(it) }
			.launchIn(viewModelScope)
		buyMapSubscriptionInteractor.buyWithMapState
			.onEach { updateBuyWithMapState(it) }
			.launchIn(viewModelScope)
		buyMapSubscriptionInteractor.showTrialNotAvailable
			.onEach { _productWithoutTrialState.emit(it) }
			.launchIn(viewModelScope)
	}

	override fun onCleared() {
		hostBone.boneStateCallback = null
		authService.listeners.removeDelegate(this)
		newLongTariffsPaywallInteractor.onCleared()
		buyMapSubscriptionInteractor.onCleared()
		super.onCleared()
	}

	fun onClickClose() {
		paywallSendAnalyticEventUseCase(PaywallScreenEventType.CLICK_CLOSE, isFromProfile, isWelcomeOffer, false, true)
		hostBone.closePaywall()
	}

	fun onClickPrivacy() {
		boneRouter.navigateTo(hostBone, Screen.Privacy)
	}

	fun onClickAgreement() {
		boneRouter.navigateTo(hostBone, Screen.Agreement)
	}

	/**
	 * Selection runs before getProductForBuy, so the event reports the product just picked; if no
	 * product is returned, no event is sent.
	 */
	fun onClickTariff(tariffInfo: TariffInfo) {
		viewModelScope.launch(Dispatchers.IO) {
			newLongTariffsPaywallInteractor.selectProduct(tariffInfo)
			newLongTariffsPaywallInteractor.getProductForBuy()?.let {
				paywallSendAnalyticEventUseCase(
					PaywallScreenEventType.SELECTED_PURCHASE,
					isFromProfile,
					isWelcomeOffer,
					false,
					true,
					false,
					products.value,
					it,
				)
			}
		}
	}

	fun onClickBuy() {
		viewModelScope.launch(Dispatchers.IO) {
			// A null product skips both the analytics event and the purchase.
			newLongTariffsPaywallInteractor.getProductForBuy()?.let { product ->
				paywallSendAnalyticEventUseCase(
					PaywallScreenEventType.CLICK_BUY,
					isFromProfile,
					isWelcomeOffer,
					false,
					true,
					false,
					products.value,
					product,
				)
				buyMapSubscriptionInteractor.buySubscription(product)
			}
		}
	}

	fun onClickSubscriptionRestoredOk() {
		viewModelScope.launch(Dispatchers.Main) {
			_showSubscriptionRestoredDialogState.emit(false)
			hostBone.closePaywallAfterSuccess()
		}
	}

	/**
	 * Declining clears the dialog and resets the purchase flow; the positive handler below instead
	 * continues buying the same product.
	 */
	fun onClickTrialNotAvailableNegative() {
		viewModelScope.launch(Dispatchers.IO) {
			_productWithoutTrialState.emit(null)
			buyMapSubscriptionInteractor.resetBuySubscription()
		}
	}

	fun onClickTrialNotAvailablePositive(product: Product) {
		viewModelScope.launch(Dispatchers.IO) {
			_productWithoutTrialState.emit(null)
			buyMapSubscriptionInteractor.continueBuy(product)
		}
	}

	/**
	 * Only the logged-in flag is kept; the other parameters are ignored.
	 */
	override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
		loginSuccess = isLogged
	}


	/**
	 * Each flag is cleared before its end call, so a later activation does not repeat loginEnd or
	 * buyEnd. Both checks can run in one activation.
	 */
	override fun boneStateChanged(isActive: Boolean) {
		viewModelScope.launch(Dispatchers.IO) {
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

	/**
	 * Bought closes the paywall, and Restored shows the dialog whose OK button closes it. Other
	 * states change nothing.
	 */
	private fun updateSubscriptionState(subscriptionState: SubscriptionState) {
		viewModelScope.launch(Dispatchers.Main) {
			when (subscriptionState) {
				is SubscriptionState.Bought -> hostBone.closePaywallAfterSuccess()
				is SubscriptionState.Restored -> _showSubscriptionRestoredDialogState.emit(true)
				else -> Unit
			}
		}
	}

	/**
	 * Example: on AuthStepStart the buy button shows loading, loginStart becomes true, and the
	 * login screen opens over the paywall. When the user comes back, the bone turns active and
	 * boneStateChanged calls loginEnd(loginSuccess). Undefine turns the loading off.
	 */
	private fun updateBuyWithMapState(buyWithMapState: BuyWithMapState) {
		viewModelScope.launch(Dispatchers.Main) {
			when (buyWithMapState) {
				is BuyWithMapState.Undefine -> {
					_showButtonLoadingState.emit(false)
				}

				is BuyWithMapState.AuthStepStart -> {
					_showButtonLoadingState.emit(true)
					loginStart = true
					boneRouter.navigateTo(hostBone, Screen.LoginScreen())
					buyMapSubscriptionInteractor.loginWait()
				}

				is BuyWithMapState.BuySubscriptionStart -> {
					_showButtonLoadingState.emit(true)
					buyStart = true
					// buyStart is set before the processing screen opens, so the return to this
					// bone afterwards triggers buyEnd.
					hostBone.openProcessingScreenWithoutDismiss(buyWithMapState.product)
					buyMapSubscriptionInteractor.buyWait()
				}

				else -> Unit
			}
		}
	}
}
