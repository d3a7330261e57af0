/*
 * Decides whether the main screen shows a buy-subscription notification, and runs a small state
 * machine for buying from that notification. The init block copies the purchase service, user and
 * preference flows into private state flows and combines them into three pipelines: one sets
 * visibility, one posts analytics and fetches remote config, and one resolves a pending purchase
 * once the service is ready. The public methods push state changes from the UI on the same scope.
 * clear cancels that scope, which stops every collector started in init.
 */
package ru.lorveren.moretv.modules.main.useCases

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics.firebase.remote.RemoteConfigRepository
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.BaseTariffAvailableEvent
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.modules.main.analytics.ClickBuySubscriptionNotificationEvent
import ru.lorveren.moretv.modules.main.analytics.ClickCloseBuySubscriptionNotificationEvent
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.extensions.hasTrial
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.user_api.UserService

/**
 * All collectors and launched coroutines run in the EntityScope built on Dispatchers.IO that this
 * class delegates to.
 */
class BuySubscriptionUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val purchaseService: PurchaseService,
    private val analyticService: AnalyticService,
    private val userService: UserService,
    remoteConfigRepository: RemoteConfigRepository
) : CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * A null value means there is no active subscription; the visibility pipeline and the
     * purchase-resolution pipeline both read it.
     */
    private val _activeSubscriptionState = MutableStateFlow<PaymentSubscriptionV3?>(null)
    private val _availablePurchasesForBuyState = MutableStateFlow<List<Product>?>(null)
    private val _canShowBuySubscriptionViewState = MutableStateFlow(false)
    private val _hideBuySubscriptionViewState = MutableStateFlow(false)
    /**
     * Written by the visibility pipeline and also set to false directly by
     * closeNotificationOnMainScreen.
     */
    private val _showBuySubscriptionViewState = MutableStateFlow(false)
    private val _buySubscriptionState = MutableStateFlow<BuySubscriptionState>(BuySubscriptionState.Pending)
    /**
     * This flow has no replay, so the combine over it only sees service states emitted while it
     * collects. That combine does nothing until at least one state arrives.
     */
    private val _purchaseServiceState = MutableSharedFlow<PurchaseService.PurchaseServiceState>()

    val showBuySubscriptionNotificationViewState: StateFlow<Boolean> = _showBuySubscriptionViewState.asStateFlow()
    val buySubscriptionFromNotificationViewState: StateFlow<BuySubscriptionState> = _buySubscriptionState.asStateFlow()

    init {
        // A non-null user arriving after an anonymous login (state WaitUser) moves the flow to
        // WaitSubscription, so the resolution pipeline can finish it.
        userService.userState
            .filterNotNull()
            .onEach {
                if (_buySubscriptionState.value is BuySubscriptionState.WaitUser) {
                    _buySubscriptionState.emit(BuySubscriptionState.WaitSubscription)
                }
            }
            .launchIn(this)

        purchaseService.activeSubscriptionState
            .onEach { _activeSubscriptionState.emit(it) }
            .launchIn(this)

        purchaseService.availableForBuyProductsState
            .onEach { _availablePurchasesForBuyState.emit(it) }
            .launchIn(this)

        purchaseService.serviceChangedState
            .onEach { _purchaseServiceState.emit(it) }
            .launchIn(this)

        preferencesStorageRepository.observeShowBuySubscriptionNotificationView()
            .onEach { _canShowBuySubscriptionViewState.emit(it) }
            .launchIn(this)

        preferencesStorageRepository.observeHideBuySubscriptionNotificationView()
            .onEach { _hideBuySubscriptionViewState.emit(it) }
            .launchIn(this)

        // The notification shows only if there is no active subscription, the base-subscription
        // condition holds, the stored preference allows showing it and the hide flag is false. For
        // example, with no subscription, a map-payment product without a trial, show true and hide
        // false, the result is true. Any active subscription gives false.
        combine(
            _activeSubscriptionState,
            _availablePurchasesForBuyState,
            _canShowBuySubscriptionViewState,
            _hideBuySubscriptionViewState,
        ) { activeSubState,
            availableToBuyProducts,
            canShowBuySubscriptionViewState,
            hideBuySubscriptionNotificationViewState,
            ->
            if (activeSubState != null) {
                return@combine false
            } else {
                val hasBaseSubscriptionCondition = hasBaseSubscriptionCondition(availableToBuyProducts)

                return@combine hasBaseSubscriptionCondition && canShowBuySubscriptionViewState && !hideBuySubscriptionNotificationViewState
            }
        }
            .distinctUntilChanged()
            .onEach { _showBuySubscriptionViewState.emit(it) }
            .launchIn(this)

        // Because of distinctUntilChanged and filter, the event and the remote-config fetch run on
        // the first true value and again on each change from false back to true.
        combine(
            _activeSubscriptionState,
            _availablePurchasesForBuyState,
        ) { activeSubState, availableToBuyProducts ->
            if (activeSubState != null) {
                return@combine false
            } else {
                val hasBaseSubscriptionCondition = hasBaseSubscriptionCondition(availableToBuyProducts)

                return@combine hasBaseSubscriptionCondition
            }
        }
            .distinctUntilChanged()
            .filter { it }
            .onEach {
                // -1 is posted when there is no current user.
                analyticService.post(BaseTariffAvailableEvent(userService.currentUser?.id ?: -1))
                remoteConfigRepository.fetchBuySubscriptionNotification()
            }
            .launchIn(this)

        // Resolves WaitSubscription once the service reports Ready: an active subscription gives
        // UserHasSubscription, otherwise ShowPaywall. Emitting into its own input re-runs the
        // combine, but the new state is no longer WaitSubscription, so it stops there.
        combine(
            _activeSubscriptionState,
            _purchaseServiceState,
            _buySubscriptionState,
        ) { activeSubState, purchaseServiceState, buySubscriptionState ->
            if (purchaseServiceState == PurchaseService.PurchaseServiceState.Ready &&
                buySubscriptionState == BuySubscriptionState.WaitSubscription) {
                _buySubscriptionState.emit(
                    if (activeSubState != null) {
                        BuySubscriptionState.UserHasSubscription
                    } else {
                        BuySubscriptionState.ShowPaywall
                    }
                )
            }
        }.launchIn(this)
    }

    fun resetState() {
        launch(Dispatchers.IO) {
            _buySubscriptionState.emit(BuySubscriptionState.Pending)
        }
    }

    fun loginStart() {
        launch(Dispatchers.IO) {
            _buySubscriptionState.emit(BuySubscriptionState.WaitAuth)
        }
    }

    /**
     * Success with an anonymous user gives WaitUser, which the user collector advances later.
     * Success with an active subscription gives UserHasSubscription, other successes give
     * WaitSubscription, and failure returns to Pending.
     */
    fun loginEnd(isSuccess: Boolean) {
        launch(Dispatchers.IO) {
            val state =
                if (isSuccess) {
                    if (userService.isUserAnonymous()) {
                        BuySubscriptionState.WaitUser
                    } else if (purchaseService.activeSubscription != null) {
                        BuySubscriptionState.UserHasSubscription
                    } else {
                        BuySubscriptionState.WaitSubscription
                    }
                } else {
                    BuySubscriptionState.Pending
                }
            _buySubscriptionState.emit(state)
        }
    }

    /**
     * Anonymous users are sent to login first. This path does not check for an active
     * subscription.
     */
    fun buySubscription() {
        launch(Dispatchers.IO) {
            analyticService.post(ClickBuySubscriptionNotificationEvent())
            _buySubscriptionState.emit(
                if (userService.isUserAnonymous()) {
                    BuySubscriptionState.ShowLogin
                } else {
                    BuySubscriptionState.ShowPaywall
                }
            )
        }
    }

    fun closeNotificationOnMainScreen() {
        launch(Dispatchers.IO) {
            analyticService.post(ClickCloseBuySubscriptionNotificationEvent())
            // Persisting the flag makes the hide-preference observer keep the notification hidden
            // through the visibility pipeline.
            preferencesStorageRepository.savePrimitive(
                PreferenceScheme.FIELD_HIDE_BUY_SUBSCRIPTION_NOTIFICATION_ON_MAIN_SCREEN,
                true
            )
            // Hides the view at once, without waiting for the preference observer to emit.
            _showBuySubscriptionViewState.emit(false)
        }
    }

    fun clear() {
        cancel()
    }

    // Map payment is required; either no trial is offered or the product type check is ignored.
    private suspend fun hasBaseSubscriptionCondition(availableToBuyProducts: List<Product>?): Boolean {
        // With no single product available, isMapPayment is false, so the whole condition is
        // false.
        val isMapPayment = purchaseService.availableForBuyProduct?.isMapPayment ?: false
        // A null product list counts as having no trial.
        val hasNotTrial = availableToBuyProducts?.hasTrial() != true
        val ignoreProductType = preferencesStorageRepository.ignoreProductType()

        // Equivalent to isMapPayment && (hasNotTrial || ignoreProductType). For example, map
        // payment with a trial gives true only when ignoreProductType is set.
        return (isMapPayment && hasNotTrial) || (ignoreProductType && isMapPayment)
    }
}
