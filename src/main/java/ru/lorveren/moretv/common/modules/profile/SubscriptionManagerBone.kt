/*
 * Loads the user's active subscription when created, then lets the screen turn auto-renewal on or
 * off and reports each step through flows. The init block fetches the subscription. If one exists,
 * it stores its id and copies the purchase service's active-subscription flow into
 * activeSubscriptionState. Otherwise it navigates back. changeAutoRenewingSubscription emits
 * Loading and cancels for non-MAP_PAYMENTS types. When disabling, it may offer a trial extension
 * instead. actionWithAutoRenewing makes the change, fetches again and emits Success then Pending,
 * or Error with a code. All coroutines run in the class's own IO scope, which onOrphaned cancels.
 */
package ru.lorveren.moretv.common.modules.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.models.PaymentType
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.modules.subscription.network.CheckSubscriptionModifiersRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.CheckModifier
import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope

/**
 * Delegating CoroutineScope to EntityScope(Dispatchers.IO) makes every plain launch here run off
 * the main thread.
 */
abstract class SubscriptionManagerBone(val layoutId: Int) : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO) {

	val purchaseService: PurchaseService by instance()
	val preferencesStorageRepository: PreferencesStorageRepository by instance()
	/**
	 * Stays false unless the preferences repository returns a disable-auto-renew record.
	 */
	var isShowModalWindowForDisableAutoRenew: Boolean = false

	/**
	 * Set after a successful fetch, but changeAutoRenewingSubscription uses its own subscriptionId
	 * parameter, not this field.
	 */
	private var subscriptionId: Int = 0

	// Events
	private val _updateSubscriptionActionState = MutableSharedFlow<SubscriptionUpdateState>()
	/**
	 * Starts as Pending. fetchSubscription moves it to Loading, then to Success or Error.
	 */
	private val _fetchSubscriptionState = MutableStateFlow<FetchSubscriptionState>(FetchSubscriptionState.Pending)
	private val _currentSubscriptionState = MutableStateFlow<NewPaymentSubscription?>(null)
	private val _showSnackbarState = MutableStateFlow(false)

	// Observables
	val updateActionState = _updateSubscriptionActionState.asSharedFlow()
	val fetchSubscriptionState = _fetchSubscriptionState.asStateFlow()
	private val showSnackbarState = _showSnackbarState.asStateFlow()
	val activeSubscriptionState = _currentSubscriptionState.asStateFlow()

	override val seed = { SubscriptionManagerFragment() }

	init {
		launch {
			// A null result means there is no active subscription, so the screen goes back instead
			// of collecting updates.
			val subscriptionWrapper = fetchSubscription()
			if (subscriptionWrapper != null) {
				setSubscriptionId(subscriptionWrapper.id)
				// launchIn(this) runs the collection as a child of this init coroutine, so it
				// lasts until the class scope is cancelled.
				purchaseService.getActiveSubscriptionState().onEach(_currentSubscriptionState::emit).launchIn(this)
			} else {
				goBack()
			}
			// Read whatever the fetch outcome was.
			preferencesStorageRepository.getDisableAutoRenew()?.let { disableAutoRenew ->
				isShowModalWindowForDisableAutoRenew = disableAutoRenew.showModalWindows
			}
		}
	}

	fun setSubscriptionId(subscriptionId: Int) {
		this.subscriptionId = subscriptionId
	}

	/**
	 * Изменение состояния автопродления подписки
	 *
	 * @param subscriptionId id подписки
	 * @param paymentMethodType [PaymentType]
	 * @param enable указываем какое требуется действие
	 */
	fun changeAutoRenewingSubscription(subscriptionId: Int, paymentMethodType: PaymentType, enable: Boolean) {
		// Each call starts an independent coroutine, so overlapping calls can interleave their
		// emitted states.
		launch(Dispatchers.IO) {
			_updateSubscriptionActionState.emit(SubscriptionUpdateState.Loading(enable))

			// Any other payment type gets Loading followed by Cancel, with no network call.
			if (paymentMethodType != PaymentType.MAP_PAYMENTS) {
				_updateSubscriptionActionState.emit(SubscriptionUpdateState.Cancel)
				return@launch
			} else {
				if (enable) {
					actionWithAutoRenewing(subscriptionId.toString(), enable)
				} else {
					// A null check result, or an invalid extension, falls through to disabling
					// directly. A valid one emits TrialExtension with the modifier id (0 if the
					// modifier is null) and the trial days.
					checkTrialExtension(subscriptionId)?.let { autoRenewTrialModifier ->
						if (autoRenewTrialModifier.isValidTrialExtension()) {
							_updateSubscriptionActionState.emit(SubscriptionUpdateState.TrialExtension(subscriptionId, autoRenewTrialModifier.modifier?.id ?: 0, autoRenewTrialModifier.trialDays))
						} else {
							actionWithAutoRenewing(subscriptionId.toString(), enable)
						}
					} ?: actionWithAutoRenewing(subscriptionId.toString(), enable)
				}
			}
		}
	}

	/**
	 * Returns the fetched subscription unchanged after updating the fetch state.
	 */
	suspend fun fetchSubscription(): NewPaymentSubscription? = withContext(Dispatchers.IO) {
		_fetchSubscriptionState.emit(FetchSubscriptionState.Loading)
		val activeSubscription = purchaseService.fetchActiveSubscription()
		if (activeSubscription != null) {
			_fetchSubscriptionState.emit(FetchSubscriptionState.Success)
		} else {
			_fetchSubscriptionState.emit(FetchSubscriptionState.Error)
		}

		activeSubscription
	}

	// Check trial period extension
	suspend fun checkTrialExtension(subscriptionId: Int): CheckModifier? {
		val modifierAvailable = SettingRiddlerRequest("trialExtensionAvailable")

		// Only a successful read whose valueBoolean is true queries the modifiers. A failed read,
		// false or null gives null.
		return if (modifierAvailable.read().getOrNull()?.valueBoolean == true) {
			val checkModifier = CheckSubscriptionModifiersRequest()
			checkModifier.fetchTrialModifiers(subscriptionId)

		} else {
			null
		}
	}

	// Action with autorenewing by current subscription
	suspend fun actionWithAutoRenewing(subscriptionId: String, enable: Boolean) {
		withContext(Dispatchers.IO) {
			try {
				// If this throws, no refetch happens and only Error is emitted.
				purchaseService.changeAutoRenewing(subscriptionId, enable)
				val newSubscription = fetchSubscription()
				// A missing subscription after the refetch counts as not auto-renewing, giving
				// Success(false).
				val isAutoRenew = newSubscription?.isAutoRenewing ?: false
				_updateSubscriptionActionState.emit(SubscriptionUpdateState.Success(isAutoRenew))
				_showSnackbarState.emit(isAutoRenew)
				// Resets the shared flow right after Success. A collector that is not subscribed
				// at that moment misses both events.
				_updateSubscriptionActionState.emit(SubscriptionUpdateState.Pending)

			} catch (e: Exception) {
				// For example, ApiErrors with httpCode 500 gives Error(500, enable). A null code
				// gives -1, no network gives 0, and any other exception gives -1.
				val httpCode = when (e) {
					is MoreTvNetworkException -> {
						e.httpCode ?: -1
					}
					is ApiErrors -> {
						e.httpCode ?: -1
					}

					is ApiFixedError.NetworkNotAvailable -> {
						0
					}

					else -> {
						-1
					}
				}

				_updateSubscriptionActionState.emit(SubscriptionUpdateState.Error(httpCode, enable))
			}
		}
	}

	override fun onOrphaned() {
		// Cancels the scope before super, so fetches and flow collection stop once the bone is
		// orphaned.
		cancel()
		super.onOrphaned()
	}
}
