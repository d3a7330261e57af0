/*
 * Runs a subscription restore flow as a state machine kept in a restore state flow. Public calls
 * start the flow or report login progress, and the combine block in init reacts to each new mix of
 * restore state, purchase service state, active subscription and user by moving the restore state
 * on or marking the subscription restored. Anonymous users first pass through login steps and then
 * wait for the purchase service to go Pending and back to Ready. Signed-in users go straight to a
 * store restore.
 */
package ru.lorveren.moretv.paywall.common.domain.interactors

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
import ru.lorveren.moretv.paywall.common.states.RestoreSubscriptionState
import ru.lorveren.moretv.paywall.common.states.SubscriptionState
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

class RestoreSubscriptionInteractor(
    private val userService: UserService,
    private val purchaseService: PurchaseService,
) : CoroutineScope by EntityScope(Dispatchers.IO) {

    private val _restoreState: MutableStateFlow<RestoreSubscriptionState> =
        MutableStateFlow(RestoreSubscriptionState.Undefine)
    private val _subscriptionState: MutableStateFlow<SubscriptionState> =
        MutableStateFlow(SubscriptionState.Undefine)

    val restoreState: StateFlow<RestoreSubscriptionState> = _restoreState
        .asStateFlow()

    val subscriptionState: StateFlow<SubscriptionState> = _subscriptionState
        .asStateFlow()

    init {
        // The lambda runs again whenever any of the four flows emits. Because it emits into
        // _restoreState, which is one of its own inputs, each step triggers the next check.
        // Combinations that match no branch do nothing.
        combine(
            _restoreState,
            purchaseService.serviceChangedState,
            purchaseService.activeSubscriptionState,
            userService.userState,
        ) { restore, purchaseState, subscription, user ->
            when {
                // Пользователь отработал сценарий со входом в аккаунт.
                // Ожидаем пока поменяется статус подписки
                restore is RestoreSubscriptionState.AuthStepEnd &&
                        purchaseState is PurchaseService.PurchaseServiceState.Pending &&
                        user != null -> {
                    // Pending after login is taken as the service reloading for the new user.
                    // Ready seen afterwards in the next branch marks the reload as done.
                    _restoreState.emit(RestoreSubscriptionState.WaitUserSubscription)
                }

                // Дождались пока изменится статус подписки
                restore is RestoreSubscriptionState.WaitUserSubscription &&
                        purchaseState is PurchaseService.PurchaseServiceState.Ready &&
                        user != null -> {
                    _restoreState.emit(RestoreSubscriptionState.UserSubscriptionUpdated)
                }

                // Статус подписки на сервере изменился,
                // но на устройстве его нет. Запускаем восстановление подписки
                restore is RestoreSubscriptionState.UserSubscriptionUpdated &&
                        purchaseState is PurchaseService.PurchaseServiceState.Ready &&
                        user != null -> {
                    // If an active subscription appeared after the reload, it is restored with no
                    // store call. Otherwise the store restore is started.
                    if (subscription != null) {
                        _subscriptionState.emit(SubscriptionState.Restored)
                    } else {
                        restoreStoreSubscription()
                    }
                }

                // restoreStoreSubscription sets RestoreStore before calling restorePurchases. The
                // service turning Pending then moves the flow to WaitStore, and its return to
                // Ready decides the result.
                restore is RestoreSubscriptionState.RestoreStore &&
                        purchaseState is PurchaseService.PurchaseServiceState.Pending &&
                        user != null -> {
                    _restoreState.emit(RestoreSubscriptionState.WaitStore)
                }

                restore is RestoreSubscriptionState.WaitStore &&
                        purchaseState is PurchaseService.PurchaseServiceState.Ready &&
                        user != null -> {
                    if (subscription != null) {
                        _subscriptionState.emit(SubscriptionState.Restored)
                    } else {
                        _restoreState.emit(RestoreSubscriptionState.NoSubscription)
                    }
                }

                // После восстановления оплат, если один из оплаченных
                // продуктов есть подписка обновляем ее состояние
                restore is RestoreSubscriptionState.SubscriptionFound &&
                        subscription != null -> {
                    // This branch ignores the purchase state and the user, and needs only a
                    // non-null subscription.
                    _subscriptionState.emit(SubscriptionState.Restored)
                }

            }
        }.launchIn(this)
    }

    fun onCleared() {
        // Cancelling the scope stops the combine collector, so no further automatic transitions
        // happen.
        this.cancel()
    }

    suspend fun restoreSubscription() {
        // For anonymous users this only starts the login branch. The caller then reports progress
        // through loginWait and loginEnd.
        if (userService.isUserAnonymous()) {
            _restoreState.emit(RestoreSubscriptionState.AuthStepStart)
        } else {
            restoreStoreSubscription()
        }
    }

    /**
     * Undefine matches no branch in the combine block, so the flow rests. subscriptionState is
     * left unchanged.
     */
    suspend fun resetRestoreSubscription() {
        _restoreState.emit(RestoreSubscriptionState.Undefine)
    }

    suspend fun loginWait() {
        // Moves on only from AuthStepStart. A call in any other state is ignored.
        if (_restoreState.value is RestoreSubscriptionState.AuthStepStart) {
            _restoreState.emit(RestoreSubscriptionState.AuthStepWait)
        }
    }

    suspend fun loginEnd(isSuccess: Boolean) {
        // A failed login returns the flow to Undefine instead of continuing.
        if (_restoreState.value is RestoreSubscriptionState.AuthStepWait) {
            _restoreState.emit(
                if (isSuccess) {
                    RestoreSubscriptionState.AuthStepEnd
                } else {
                    RestoreSubscriptionState.Undefine
                }
            )
        }
    }

    private suspend fun restoreStoreSubscription() {
        try {
            // RestoreStore must be set before restorePurchases so the Pending state it causes
            // matches the RestoreStore branch in the combine block.
            _restoreState.emit(RestoreSubscriptionState.RestoreStore)
            purchaseService.restorePurchases()
        } catch (exception: Exception) {
            // Only PurchaseNotFoundException changes the state, to NoSubscription. Other
            // exceptions are caught and leave the restore state as it was.
            when (exception) {
                is PurchaseNotFoundException -> {
                    _restoreState.emit(RestoreSubscriptionState.NoSubscription)
                }
            }
        }
    }
}
