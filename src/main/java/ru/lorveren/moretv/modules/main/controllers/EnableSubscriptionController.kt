/*
 * Decides whether to show a notification offering to re-enable a subscription, and handles the
 * user's two answers to it. It mirrors the purchase service's active subscription and a stored
 * hide flag into private state flows, then combines them into the public notification state.
 * Closing posts analytics, saves the hide flag and clears the notification. Saving turns on
 * auto-renewal, refetches the subscription and reports progress through updateSubscriptionState.
 * All work runs in the controller's own IO scope until clear() cancels it.
 */
package ru.lorveren.moretv.modules.main.controllers

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.modules.main.analytics.ClickCloseEnableSubscriptionNotificationEvent
import ru.lorveren.moretv.modules.main.analytics.ClickStayEnableSubscriptionNotificationEvent
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class EnableSubscriptionController(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val purchaseService: PurchaseService,
    private val analyticService: AnalyticService,
) : CoroutineScope by EntityScope(Dispatchers.IO) {
    /**
     * Starts false, so the notification can show before the stored flag is first read.
     */
    private val _hideNotificationState = MutableStateFlow(false)
    private val _activeSubscriptionState = MutableStateFlow<PaymentSubscriptionV3?>(null)
    private val _showEnableSubscriptionNotificationState = MutableStateFlow<PaymentSubscriptionV3?>(null)
    /**
     * Stays Pending until saveSubscription finds an active subscription id.
     */
    private val _updateSubscriptionState = MutableStateFlow<UpdateSubscriptionState>(UpdateSubscriptionState.Pending)

    val showEnableSubscriptionNotificationState: StateFlow<PaymentSubscriptionV3?> =
        _showEnableSubscriptionNotificationState.asStateFlow()
    val updateSubscriptionState: StateFlow<UpdateSubscriptionState> = _updateSubscriptionState.asStateFlow()

    init {
        // An upstream error is only logged and ends this collection, so the last subscription
        // value stays in place.
        purchaseService.activeSubscriptionState
            .onEach(_activeSubscriptionState::emit)
            .catch { e ->
                Log.e("EnableSubscriptionController", "error get active subscription, message: $e")
            }
            .launchIn(this)

        preferencesStorageRepository.observeHideEnableSubscriptionNotificationView()
            .onEach(_hideNotificationState::emit)
            .launchIn(this)

        // Both inputs are state flows, so this emits at once and again on every change: an
        // enable-able subscription with isHide false passes through, while isHide true or a null
        // subscription gives null.
        combine(
            _activeSubscriptionState,
            _hideNotificationState
        ) { subscription, isHide ->
            subscription
                ?.takeIf {
                    subscription.canEnableSubscription() && !isHide
                }
        }
            .onEach { value ->
                _showEnableSubscriptionNotificationState.emit(value)
            }
            .launchIn(this)
    }

    fun closeNotificationOnMainScreen() {
        launch(Dispatchers.IO) {
            analyticService.post(ClickCloseEnableSubscriptionNotificationEvent())
            preferencesStorageRepository.savePrimitive(
                PreferenceScheme.FIELD_HIDE_NOTIFICATION_ON_MAIN_SCREEN,
                true
            )
            // Clears the notification directly rather than waiting for the hide flag to come back
            // through the preference observation.
            _showEnableSubscriptionNotificationState.emit(null)
        }
    }

    fun saveSubscription() {
        launch(Dispatchers.IO) {
            try {
                analyticService.post(ClickStayEnableSubscriptionNotificationEvent())

                // Without an active subscription, only the analytics event is sent and the state
                // is left as it was.
                val subscriptionId = _activeSubscriptionState.value?.id ?: return@launch
                _updateSubscriptionState.emit(UpdateSubscriptionState.Loading)

                purchaseService.changeAutoRenewing(subscriptionId, true)

                // Refetches the subscription so the active subscription state, and through it the
                // notification, reflects the new auto-renewal.
                purchaseService.fetchActiveSubscription()
                _updateSubscriptionState.emit(UpdateSubscriptionState.Success)
            } catch (e: Exception) {
                Log.e("main", "saveSubscription error", e)

                // Known error types give their httpCode, with a null code becoming -1; a missing
                // network gives 0 and any other exception gives -1.
                _updateSubscriptionState.emit(
                    UpdateSubscriptionState.Error(
                        when (e) {
                            is ApiErrors -> e.httpCode
                            is ApiError -> e.httpCode
                            is MoreTvNetworkException -> e.httpCode
                            is ApiFixedError.NetworkNotAvailable -> 0
                            else -> -1
                        } ?: -1
                    )
                )
            }
        }
    }

    /**
     * Cancels the shared scope, which stops every collector and pending action; the controller
     * cannot be restarted afterwards.
     */
    fun clear() {
        cancel()
    }
}
