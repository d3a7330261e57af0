/*
 * Runs a purchase flow for an ad-supported cover as a state machine that is exposed through a
 * single StateFlow of AvodCoverState. UI calls such as buySubscription, buyStart, buyEnd,
 * loginStart and loginEnd mostly move the state on from an expected prior state, and otherwise
 * fall back to Pending. The combine in init watches the purchase and user services and advances
 * the waiting states: WaitUser leads to WaitPurchaseService, then to WaitPurchase, and finally to
 * a bought, trial or buy result. CheckSubscription settles once a purchase ends. The selected
 * track and the product seen before login are kept to build those results, and all work runs on an
 * IO-dispatched scope.
 */
package ru.lorveren.moretv.modules.project.controller

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.modules.project.controller.states.AvodCoverState
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.user_api.UserService

class AvodCoverController(
    private val purchaseService: PurchaseService,
    private val userService: UserService,
) : CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * Starts at Pending. Because init also combines avodCoverState, each emission here re-runs the
     * combine block with the new state.
     */
    private val _avodCoverState = MutableStateFlow<AvodCoverState>(AvodCoverState.Pending)
    val avodCoverState: StateFlow<AvodCoverState> = _avodCoverState.asStateFlow()

    /**
     * Set only by buySubscription(track) and never cleared here. While it is null, a confirmed
     * subscription yields Pending instead of SubscriptionRestoredOrBought.
     */
    private var selectedTrack: Track? = null
    /**
     * Snapshot taken only when an anonymous user starts buying. After login it is compared with
     * the current product to detect a lost trial.
     */
    private var availableForBuyProduct: Product? = null

    init {
        // Advances the cover state machine whenever subscription, product, service, user or own state changes
        combine(
            purchaseService.activeSubscriptionState,
            purchaseService.availableForBuyProductState,
            purchaseService.serviceChangedState,
            userService.userState,
            avodCoverState,
        ) { activeSubscriptionState,
            availableForBuyProductState,
            serviceState,
            userState,
            currentState ->
            if (currentState is AvodCoverState.WaitUser && userState != null && !userState.isAnonymous()) {
                // Only a logged-in, non-anonymous user moves the flow on. An anonymous or null
                // user keeps it in WaitUser.
                _avodCoverState.emit(AvodCoverState.WaitPurchaseService)
            } else if (currentState is AvodCoverState.WaitPurchaseService && serviceState == PurchaseService.PurchaseServiceState.Pending) {
                // The flow needs the service to report Pending first, so only a Ready that comes
                // after this step can resolve WaitPurchase.
                _avodCoverState.emit(AvodCoverState.WaitPurchase)
            } else if (currentState is AvodCoverState.WaitPurchase && serviceState == PurchaseService.PurchaseServiceState.Ready) {
                if (activeSubscriptionState != null) {
                    sendSubscriptionState(true)
                } else if (availableForBuyProductState != null) {
                    val hasNewTrial = availableForBuyProductState.isTrialType()
                    val hasOldTrial = this.availableForBuyProduct?.isTrialType() == true
                    Log.d("#CoverViewBuy", "hasNewTrial:$hasNewTrial, hasOldTrial: $hasOldTrial")
                    // A trial before login and a non-trial now gives TrialNotAvailable. Any other
                    // pair, such as both non-trial or no earlier snapshot, gives BuyStart.
                    if (hasOldTrial && !hasNewTrial) {
                        _avodCoverState.emit(AvodCoverState.TrialNotAvailable(availableForBuyProductState))
                    } else {
                        _avodCoverState.emit(AvodCoverState.BuyStart(availableForBuyProductState))
                    }
                } else {
                    _avodCoverState.emit(AvodCoverState.Pending)
                }
            } else if (currentState is AvodCoverState.CheckSubscription && serviceState == PurchaseService.PurchaseServiceState.Ready) {
                if (activeSubscriptionState != null) {
                    // Passes false because a subscription found after a purchase counts as bought.
                    // The WaitPurchase branch passes true because the subscription already existed
                    // before buying.
                    sendSubscriptionState(false)
                } else {
                    _avodCoverState.emit(AvodCoverState.Pending)
                }
            }
        }.launchIn(this)
    }

    /**
     * Falls back to Pending when no track was selected.
     */
    private suspend fun sendSubscriptionState(isRestored: Boolean) {
        val state = selectedTrack?.let {
            AvodCoverState.SubscriptionRestoredOrBought(
                isRestored = isRestored,
                track = it,
            )
        } ?: AvodCoverState.Pending
        _avodCoverState.emit(state)
    }

    fun buySubscription(track: Track) {
        launch {
            selectedTrack = track

            // Read once at call time. For a logged-in user, a null product gives Pending.
            val newAvailabileForBuyProduct = purchaseService.availableForBuyProduct

            if (userService.isUserAnonymous()) {
                availableForBuyProduct = newAvailabileForBuyProduct
                _avodCoverState.emit(AvodCoverState.NeedAuth)
            } else {
                _avodCoverState.emit(
                    newAvailabileForBuyProduct?.let {
                        AvodCoverState.BuyStart(it)
                    } ?: AvodCoverState.Pending,
                )
            }
        }
    }

    /**
     * Ignored unless a track was chosen earlier and the user is logged in. The current state is
     * not checked.
     */
    fun buySubscription(product: Product) {
        launch {
            if (
                selectedTrack != null &&
                !userService.isUserAnonymous()
            ) {
                _avodCoverState.emit(AvodCoverState.BuyStart(product))
            }
        }
    }

    fun buyStart() {
        launch {
            // The guard makes repeated or stale calls do nothing outside BuyStart.
            if (avodCoverState.value is AvodCoverState.BuyStart) {
                _avodCoverState.emit(AvodCoverState.WaitBuy)
            }
        }
    }

    fun buyEnd() {
        launch {
            // Ending a purchase from any state other than WaitBuy resets to Pending.
            val state = if (avodCoverState.value is AvodCoverState.WaitBuy) {
                AvodCoverState.CheckSubscription
            } else {
                AvodCoverState.Pending
            }
            _avodCoverState.emit(state)
        }
    }

    fun loginStart() {
        launch {
            if (avodCoverState.value is AvodCoverState.NeedAuth) {
                _avodCoverState.emit(AvodCoverState.WaitAuth)
            }
        }
    }

    fun loginEnd(loginSuccess: Boolean) {
        launch {
            // A failed login or a wrong state resets to Pending. Success goes to WaitUser, where
            // init waits for userState.
            val state = if (loginSuccess && avodCoverState.value is AvodCoverState.WaitAuth) {
                AvodCoverState.WaitUser
            } else {
                AvodCoverState.Pending
            }
            _avodCoverState.emit(state)
        }
    }

    fun resetState() {
        launch {
            _avodCoverState.emit(AvodCoverState.Pending)
        }
    }

    fun onCleared() {
        // Cancels the scope that runs the combine collector and the launched actions.
        cancel()
    }
}
