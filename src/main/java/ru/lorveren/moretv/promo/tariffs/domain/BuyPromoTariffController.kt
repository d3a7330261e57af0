/*
 * Runs the promo tariff purchase as a state machine and publishes each step through
 * buyPromoTariffState. The public calls set states directly from user actions. The observer
 * started in init moves an authorized user from WaitUser to WaitSubscription, then to a final
 * purchase outcome, following the purchase service's Pending and Ready states.
 */
package ru.lorveren.moretv.promo.tariffs.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.promo.tariffs.presentations.long_term.states.BuyPromoTariffState
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.extensions.hasTrial
import ru.lorveren.moretv.user_api.UserService

class BuyPromoTariffController(
	private val userService: UserService,
	private val purchaseService: PurchaseService,
) : CoroutineScope by EntityScope(Dispatchers.IO) {

	private val _buyPromoTariffState = MutableStateFlow<BuyPromoTariffState>(BuyPromoTariffState.Pending)
	val buyPromoTariffState: StateFlow<BuyPromoTariffState> = _buyPromoTariffState.asStateFlow()

	private var buySubscriptionJob: Job? = null
	private var listenJob: Job? = null

	init {
		// Moves the purchase flow forward once the user, subscription and service state allow it
		combine(
			userService.userState,
			purchaseService.activeSubscriptionState,
			purchaseService.serviceChangedState,
			buyPromoTariffState,
		) { user, subscription, serviceState, state ->
			val isAuth = user != null && !userService.isUserAnonymous()
			val hasTrial = purchaseService
				.availableForBuyProducts
				?.hasTrial() == true

			// The combine also observes buyPromoTariffState, so emitting WaitSubscription re-runs
			// this block, and the next check fires once serviceState turns Ready.
			if (isAuth
				&& state is BuyPromoTariffState.WaitUser
				&& serviceState == PurchaseService.PurchaseServiceState.Pending
			) {
				_buyPromoTariffState.emit(BuyPromoTariffState.WaitSubscription)
			}
			if (isAuth
				&& state is BuyPromoTariffState.WaitSubscription
				&& serviceState == PurchaseService.PurchaseServiceState.Ready
			) {
				// An existing subscription takes priority over a trial: with both present, the
				// result is UserHasSubscription.
				val nextState = when {
					subscription != null -> BuyPromoTariffState.UserHasSubscription
					hasTrial -> BuyPromoTariffState.OpenPaywall
					else -> BuyPromoTariffState.BuySubscription
				}
				_buyPromoTariffState.emit(nextState)
			}
		}.launchIn(this)
	}

	fun clear() {
		buySubscriptionJob?.cancel()
		listenJob?.cancel()
		// Cancelling the scope also stops the init observer, and any coroutine launched after this
		// is cancelled before it runs.
		cancel()
	}

	fun buySubscription() {
		launch {
			val hasTrial = purchaseService
				.availableForBuyProducts
				?.hasTrial() == true

			// The anonymity check comes first, so an anonymous user gets ShowLogin even when a
			// trial product exists.
			val state = when {
				userService.isUserAnonymous() -> BuyPromoTariffState.ShowLogin
				hasTrial -> BuyPromoTariffState.OpenPaywall
				else -> BuyPromoTariffState.BuySubscription
			}
			_buyPromoTariffState.emit(state)
		}
	}

	fun loginStart() {
		launch { _buyPromoTariffState.emit(BuyPromoTariffState.WaitAuth) }
	}

	fun loginEnd(isSuccess: Boolean) {
		launch {
			val currentState = _buyPromoTariffState.value
			// A login result counts only after loginStart has set WaitAuth and is otherwise
			// ignored. Success yields WaitUser, which the init observer then advances.
			if (currentState is BuyPromoTariffState.WaitAuth) {
				val nextState = if (isSuccess) {
					BuyPromoTariffState.WaitUser
				} else {
					BuyPromoTariffState.Pending
				}
				_buyPromoTariffState.emit(nextState)
			}
		}
	}
}
