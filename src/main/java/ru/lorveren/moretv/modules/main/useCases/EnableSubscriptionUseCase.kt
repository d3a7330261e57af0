/*
 * Decides when to show a prompt to turn subscription auto-renewal back on, and sends that request.
 * The init block copies the purchase service's active subscription and the stored hide flag into
 * private state flows, then combines them so the public notification state holds the subscription
 * only while it can be re-enabled and is not hidden. closeNotificationOnMainScreen stores the hide
 * flag, and saveSubscription turns auto-renew on and reports its progress through
 * updateSubscriptionState. All collectors run in the class's own scope, which clear cancels.
 */
package ru.lorveren.moretv.modules.main.useCases

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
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

class EnableSubscriptionUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val purchaseService: PurchaseService,
    private val analyticService: AnalyticService
) : CoroutineScope by EntityScope(Dispatchers.IO) {

    private val _hideNotificationState = MutableStateFlow(false)
    private val _activeSubscriptionState = MutableStateFlow<PaymentSubscriptionV3?>(null)
    private val _showEnableSubscriptionNotificationState =
        MutableStateFlow<PaymentSubscriptionV3?>(null)
    /**
     * Starts as Pending and leaves it only once saveSubscription finds a subscription id.
     */
    private val _updateSubscriptionState: MutableStateFlow<UpdateSubscriptionState> =
        MutableStateFlow(UpdateSubscriptionState.Pending)

    val showEnableSubscriptionNotificationState = _showEnableSubscriptionNotificationState.asStateFlow()

    val updateSubscriptionState = _updateSubscriptionState.asStateFlow()

    init {
        purchaseService.activeSubscriptionState
            .onEach { _activeSubscriptionState.emit(it) }
            .catch { Log.e("EnableSubscriptionUseCase", "error get active subscription, message: $it") }
            .launchIn(this)

        preferencesStorageRepository.observeHideEnableSubscriptionNotificationView()
            .onEach { _hideNotificationState.emit(it) }
            .launchIn(this)

        combine(_activeSubscriptionState, _hideNotificationState) { sub, hideNotification ->
            if (sub?.canEnableSubscription() != false && !hideNotification) {
                sub
            } else {
                null
            }
        }
            .onEach { _showEnableSubscriptionNotificationState.emit(it) }
            .launchIn(this)
    }

    fun closeNotificationOnMainScreen() {
        launch(Dispatchers.IO) {
            analyticService.post(ClickCloseEnableSubscriptionNotificationEvent())
            preferencesStorageRepository.savePrimitive(PreferenceScheme.FIELD_HIDE_NOTIFICATION_ON_MAIN_SCREEN, true)
            // Clears the notification right away instead of waiting for the stored flag to come
            // back through the combine.
            _showEnableSubscriptionNotificationState.emit(null)
        }
    }

    fun saveSubscription() {
        launch(Dispatchers.IO) {
            try {
                analyticService.post(ClickStayEnableSubscriptionNotificationEvent())
                // With no active subscription the click event is still posted, but the state is
                // left unchanged, with no Loading or Error.
                val subscriptionId = _activeSubscriptionState.value?.id
                    ?: return@launch
                _updateSubscriptionState.emit(UpdateSubscriptionState.Loading)
                purchaseService.changeAutoRenewing(subscriptionId, true)
                purchaseService.fetchActiveSubscription()

                _updateSubscriptionState.emit(UpdateSubscriptionState.Success)
            } catch (throwable: Exception) {
                Log.e("main", "saveSubscription error", throwable)
                // Turns the failure into one code: the HTTP code for API and network errors, -1
                // when that is missing or the type is unknown, and 0 when there is no network.
                val errorCode = when (throwable) {
                    is ApiErrors -> throwable.httpCode ?: -1
                    is ApiError -> throwable.httpCode ?: -1
                    is MoreTvNetworkException -> throwable.httpCode ?: -1
                    is ApiFixedError.NetworkNotAvailable -> 0
                    else -> -1
                }
                _updateSubscriptionState.emit(UpdateSubscriptionState.Error(errorCode))
            }
        }
    }

    /**
     * Cancels the scope, which stops the init collectors and any running request, so later calls
     * to launch start nothing.
     */
    fun clear() {
        this.cancel()
    }
}
