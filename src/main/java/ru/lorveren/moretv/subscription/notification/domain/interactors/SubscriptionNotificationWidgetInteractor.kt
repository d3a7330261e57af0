/*
 * Decides whether the enable-subscription notification widget is shown and what it contains, and
 * handles the widget's close and restore clicks. In init, four flows are combined: the active
 * subscription, the hide preference, the widget settings and the project posters. Each change
 * recomputes a nullable widget info, where null means hidden. Clicks post analytics events. A
 * restore click also turns auto-renewal back on and exposes a pending flag while it runs. All work
 * runs in an IO scope owned by this object, and onCleared must be called to stop it.
 */
package ru.lorveren.moretv.subscription.notification.domain.interactors

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.notification.analytics.ClickCloseEnableSubscriptionNotificationEvent
import ru.lorveren.moretv.subscription.notification.analytics.ClickStayEnableSubscriptionNotificationEvent
import ru.lorveren.moretv.subscription.notification.analytics.ShowEnableSubscriptionNotificationEvent
import ru.lorveren.moretv.subscription.notification.domain.models.SubscriptionNotificationWidgetInfo
import ru.lorveren.moretv.subscription.notification.domain.useCases.PrepareSubscriptionNotificationWidgetInfoUseCase
import ru.lorveren.moretv.subscription.notification.presentation.SubscriptionWidgetClickAction

class SubscriptionNotificationWidgetInteractor(
    private val screenName: String,
    private val analyticService: AnalyticService,
    private val purchaseService: PurchaseService,
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val notificationWidgetInfoUseCase: PrepareSubscriptionNotificationWidgetInfoUseCase,
    prepareProjectsInteractor: PrepareProjectsInteractor
) {
    /**
     * With a SupervisorJob, a failure in one launched coroutine does not cancel the others or the
     * combine collection.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The state starts as null, so the widget stays hidden until combine has run at least once.
     */
    private val _widgetInfoState = MutableStateFlow<SubscriptionNotificationWidgetInfo?>(null)
    private val _restorePendingState = MutableStateFlow(false)
    val widgetInfoState: StateFlow<SubscriptionNotificationWidgetInfo?> = _widgetInfoState.asStateFlow()
    val restorePendingState: StateFlow<Boolean> = _restorePendingState.asStateFlow()

    init {
        // Combine emits only after each of the four flows has produced a value. After that, a
        // change in any one of them recomputes the widget.
        combine(
            purchaseService.activeSubscriptionState,
            preferencesStorageRepository.observeHideEnableSubscriptionNotificationView(),
            preferencesStorageRepository.observeSubscriptionNotificationWidget(),
            prepareProjectsInteractor.projectsState
        ) { activeSubscription, hideWidgetOnMainScreen, widget, list ->
            Log.d("#test", "projects: ${list}")
            // If there are no widget settings, the old design is used.
            val isNewDesign = widget?.canShowNewDesign() ?: false

            // For example, if the subscription can be re-enabled, the hide flag is false and the
            // new design is allowed, the use case receives the project list. With the old design
            // it receives null instead.
            _widgetInfoState.value =
                if (activeSubscription != null && activeSubscription.canEnableSubscription() && !hideWidgetOnMainScreen) {
                    notificationWidgetInfoUseCase.invoke(
                        isNewDesign,
                        activeSubscription,
                        if (isNewDesign) list else null
                    )
                } else {
                    // The widget is hidden when there is no active subscription, when it cannot be
                    // re-enabled, or when the user has closed the widget.
                    null
                }
        }.launchIn(scope)
    }

    fun onWidgetShowed() {
        // The analytics post runs on the IO scope, not on the caller's thread.
        scope.launch {
            analyticService.post(ShowEnableSubscriptionNotificationEvent(screenName))
        }
    }

    fun onClickAction(clickAction: SubscriptionWidgetClickAction) {
        when (clickAction) {
            is SubscriptionWidgetClickAction.CloseAction -> closeAction()
            is SubscriptionWidgetClickAction.RestoreAction -> restoreSubscriptionAction()
        }
    }

    /**
     * Cancelling the scope stops the combine collection and any click work still in flight.
     */
    fun onCleared() {
        scope.cancel()
    }

    private fun closeAction() {
        scope.launch {
            // Nothing is cleared here directly. The widget disappears only when the hide flow
            // observed in init reports true.
            preferencesStorageRepository.savePrimitive(
                PreferenceScheme.FIELD_HIDE_NOTIFICATION_ON_MAIN_SCREEN, true
            )
            analyticService.post(ClickCloseEnableSubscriptionNotificationEvent(screenName))
        }
    }

    private fun restoreSubscriptionAction() {
        scope.launch {
            analyticService.post(ClickStayEnableSubscriptionNotificationEvent(screenName))

            try {
                // The pending flag is raised before the subscription lookup and network calls, so
                // the UI can show progress.
                _restorePendingState.update { true }
                val subscription = purchaseService.activeSubscription ?: return@launch
                // After auto-renewal is enabled, the subscription is fetched again so the observed
                // subscription state can reflect the change.
                purchaseService.changeAutoRenewing(subscription.id, true)
                purchaseService.fetchActiveSubscription()
                _restorePendingState.update { false }
                // The widget is hidden at once instead of waiting for combine to recompute from
                // the refreshed subscription.
                _widgetInfoState.update { null }
            } catch (ex: Exception) {
                // On failure, only the pending flag is reset, so the widget stays visible and the
                // user can try again.
                Log.d("#notification", "restoreSubscriptionAction error", ex)
                _restorePendingState.update { false }
            }
        }
    }
}
