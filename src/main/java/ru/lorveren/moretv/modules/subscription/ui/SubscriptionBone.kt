/*
 * Holds the state for the subscription screen. On creation it loads the purchasable product and
 * whether a subscription is active, and publishes Loading, then Success or Error. It publishes
 * again when the purchase service reports a different product. Map payment preparation and
 * subscription re-checks run on demand in the same IO-backed scope and report through their own
 * flows. After a login it pops its navigation stack back to itself and checks the subscription
 * again.
 */
package ru.lorveren.moretv.modules.subscription.ui

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.R
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.services.userservice.UserService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.modules.payment.PrepareMapPaymentState
import ru.lorveren.moretv.modules.payment.PrepareProductViewState
import ru.lorveren.moretv.modules.payment.UpdateSubscriptionState

class SubscriptionBone : Phalanx(), KodeinGlobalAware, CoroutineScope, AuthService.Listener {

	/**
	 * Every coroutine launched here runs in this scope, because coroutineContext delegates to it.
	 */
	private val scope = EntityScope(Dispatchers.IO)
	override val coroutineContext: CoroutineContext
		get() = scope.coroutineContext

	override val seed = { SubscriptionFragment() }
	val analyticService: AnalyticService by instance()
	val authService: AuthService by instance()
	val purchaseService: PurchaseService by instance()
	val userService: UserService by instance()

	private val _subscriptionState = MutableStateFlow<PrepareProductViewState>(PrepareProductViewState.Pending)
	private val _updateSubscriptionState = MutableStateFlow<UpdateSubscriptionState>(UpdateSubscriptionState.Pending)
	/**
	 * Payment events wait in the channel until a collector takes them, each once.
	 */
	private val _prepareMapPaymentState = Channel<PrepareMapPaymentState>(Channel.UNLIMITED)

	val subscriptionState = _subscriptionState.asStateFlow()
	val updateSubscriptionState = _updateSubscriptionState.asStateFlow()
	val mapPaymentState = _prepareMapPaymentState.receiveAsFlow()

	/**
	 * The product-change filter in init passes a product only when this is non-null and differs
	 * from the new one.
	 */
	var currentProduct: Product? = null

	init {
		// Registered during construction, so auth callbacks can reach this instance before it is
		// shown.
		authService.listeners.addDelegate(this)

		// Only react to products that differ from the one already shown
		purchaseService.availableForBuyProductState
			.filterNotNull()
			.filter { currentProduct != null && it != currentProduct }
			.onEach {
				_subscriptionState.emit(
					PrepareProductViewState.Success(
						it,
						purchaseService.activeSubscription != null
					)
				)
			}
			.launchIn(this)

		// Both calls run one after the other; a null product gives Error even when a subscription
		// is active.
		launch {
			_subscriptionState.emit(PrepareProductViewState.Loading)

			val availableProduct = purchaseService.fetchAvailableProduct()
			val hasSubscription = purchaseService.checkActiveSubscription()

			val state = availableProduct?.let {
				val value = PrepareProductViewState.Success(it, hasSubscription)
				value
			} ?: PrepareProductViewState.Error

			_subscriptionState.emit(state)
		}

	}

	fun switchToSubscriptionManagerBone() {
		val bone = MobileSubscriptionManagerBone(R.layout.mobile_subscription_manager_bone)

		// Checks this bone first, then its parents, and uses the nearest Finger; if there is none,
		// nothing happens.
		val finger = (arrayOf<Bone>(this) + parents)
			.filterIsInstance<Finger>()
			.firstOrNull()

		finger?.replace(with = bone)
	}

	fun createMapPayment(product: Product) {
		launch {

			_prepareMapPaymentState.send(PrepareMapPaymentState.Loading)

			// Only paymentMethodType 1 is prepared; any other value sends Loading then Error
			// without calling the purchase service.
			if (product.paymentMethodType != 1) {
				_prepareMapPaymentState.send(PrepareMapPaymentState.Error)
				return@launch
			}

			// A null result is reported as Error; otherwise Done carries the prepared payment.
			val payment = purchaseService.prepareMapPayment(product)

			payment?.let {
				_prepareMapPaymentState.send(PrepareMapPaymentState.Done(payment))
			} ?: _prepareMapPaymentState.send(PrepareMapPaymentState.Error)

		}
	}

	fun checkSubscription() {
		launch {
			// Loading comes before the check so the UI can show progress; Done carries the check's
			// result.
			_updateSubscriptionState.emit(UpdateSubscriptionState.Loading)
			val isValid = purchaseService.checkActiveSubscription()
			_updateSubscriptionState.emit(UpdateSubscriptionState.Done(isValid))
		}
	}

	override fun onAdopted() {
		super.onAdopted()
		// Runs on every onAdopted call, so each adoption logs another page view.
		analyticService.post(PageViewEvent("subscription"))
	}

	override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
		// Logged-out callbacks are ignored.
		if (isLogged) {
			// Navigation runs on Main; checkSubscription then starts its own coroutine in the
			// class scope.
			launch(Dispatchers.Main) {
				(arrayOf<Bone>(this@SubscriptionBone) + parents)
					.filterIsInstance<Finger>()
					.firstOrNull()
					?.popTo(this@SubscriptionBone)

				checkSubscription()
			}
		}
	}
}
