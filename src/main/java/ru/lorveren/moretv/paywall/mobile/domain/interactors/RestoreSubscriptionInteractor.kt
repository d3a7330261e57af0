/*
 * Runs a subscription-restore flow as a state machine whose step lives in restoreState, with the
 * final Restored result published separately on subscriptionState. restoreSubscription starts the
 * flow, and an anonymous user first goes through the login steps driven by loginWait and loginEnd.
 * A combine started in init watches the step, the purchase service's readiness, the active
 * subscription and the user, and moves the step forward as they change. All of this runs in an
 * IO-dispatched scope until onCleared cancels it.
 */
package ru.lorveren.moretv.paywall.mobile.domain.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import ru.lorveren.moretv.common.modules.subscription.errors.PurchaseNotFoundException
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.RestoreSubscriptionState
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.SubscriptionState
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

class RestoreSubscriptionInteractor(
    private val userService: UserService,
    private val purchaseService: PurchaseService
) : CoroutineScope by EntityScope(Dispatchers.IO) {
    /**
     * Both an input to the combine in init and written by it, so each new step re-runs the
     * combine; StateFlow drops equal values, so re-emitting the current step triggers nothing.
     */
    private val _restoreState =
        MutableStateFlow<RestoreSubscriptionState>(RestoreSubscriptionState.Undefine)
    val restoreState: StateFlow<RestoreSubscriptionState> = _restoreState.asStateFlow()

    private val _subscriptionState =
        MutableStateFlow<SubscriptionState>(SubscriptionState.Undefine)
    val subscriptionState: StateFlow<SubscriptionState> = _subscriptionState.asStateFlow()

    init {
        // Advances the restore state machine whenever the restore step, purchase service,
        // active subscription or user changes.
        combine(
            _restoreState,
            purchaseService.serviceChangedState,
            purchaseService.activeSubscriptionState,
            userService.userState
        ) { state, purchaseServiceState, subscription, user ->
            when {
                // After a successful login the service must pass through Pending and then Ready,
                // so the step goes AuthStepEnd, then WaitUserSubscription, then
                // UserSubscriptionUpdated.
                state is RestoreSubscriptionState.AuthStepEnd &&
                        purchaseServiceState is PurchaseService.PurchaseServiceState.Pending &&
                        user != null -> {
                    _restoreState.emit(RestoreSubscriptionState.WaitUserSubscription)
                }
                state is RestoreSubscriptionState.WaitUserSubscription &&
                        purchaseServiceState is PurchaseService.PurchaseServiceState.Ready &&
                        user != null -> {
                    _restoreState.emit(RestoreSubscriptionState.UserSubscriptionUpdated)
                }
                state is RestoreSubscriptionState.UserSubscriptionUpdated &&
                        purchaseServiceState is PurchaseService.PurchaseServiceState.Ready &&
                        user != null -> {
                    // With the reloaded user's subscription present the restore ends here;
                    // otherwise the store restore starts as for a signed-in user.
                    if (subscription != null) _subscriptionState.emit(SubscriptionState.Restored)
                    else restoreGoogleSubscription()
                }
                // restoreGoogleSubscription sets RestoreGoogle before calling restorePurchases, so
                // the service's Pending then Ready is caught as RestoreGoogle, then WaitGoogle,
                // then the check below.
                state is RestoreSubscriptionState.RestoreGoogle &&
                        purchaseServiceState is PurchaseService.PurchaseServiceState.Pending &&
                        user != null -> {
                    _restoreState.emit(RestoreSubscriptionState.WaitGoogle)
                }
                state is RestoreSubscriptionState.WaitGoogle &&
                        purchaseServiceState is PurchaseService.PurchaseServiceState.Ready &&
                        user != null -> {
                    if (subscription != null) _subscriptionState.emit(SubscriptionState.Restored)
                    else _restoreState.emit(RestoreSubscriptionState.NoSubscription)
                }
                state is RestoreSubscriptionState.SubscriptionFound &&
                        subscription != null -> {
                    _subscriptionState.emit(SubscriptionState.Restored)
                }
            }
        }.launchIn(this)
    }

    /**
     * Cancelling the scope also stops the combine collector, so the interactor does not react to
     * anything afterwards.
     */
    fun onCleared() {
        cancel()
    }

    /**
     * An anonymous user must log in first; the caller is expected to react to AuthStepStart and
     * report progress through loginWait and loginEnd.
     */
    suspend fun restoreSubscription() {
        if (userService.isUserAnonymous()) {
            _restoreState.emit(RestoreSubscriptionState.AuthStepStart)
        } else {
            restoreGoogleSubscription()
        }
    }

    suspend fun resetRestoreSubscription() {
        _restoreState.emit(RestoreSubscriptionState.Undefine)
    }

    suspend fun loginWait() {
        // Each login step only advances from the step before it, so calls made out of order are
        // ignored.
        if (_restoreState.value is RestoreSubscriptionState.AuthStepStart) {
            _restoreState.emit(RestoreSubscriptionState.AuthStepWait)
        }
    }

    suspend fun loginEnd(isSuccess: Boolean) {
        if (_restoreState.value is RestoreSubscriptionState.AuthStepWait) {
            if (isSuccess) {
                _restoreState.emit(RestoreSubscriptionState.AuthStepEnd)
            } else {
                // A failed login resets the flow rather than trying a restore without an account.
                _restoreState.emit(RestoreSubscriptionState.Undefine)
            }
        }
    }

    private suspend fun restoreGoogleSubscription() {
        try {
            _restoreState.emit(RestoreSubscriptionState.RestoreGoogle)
            purchaseService.restorePurchases()
        } catch (e: Exception) {
            // A PurchaseNotFoundException from restorePurchases becomes NoSubscription directly,
            // without waiting for the service state.
            when (e) {
                is PurchaseNotFoundException -> _restoreState.emit(RestoreSubscriptionState.NoSubscription)
            }
        }
    }

}
