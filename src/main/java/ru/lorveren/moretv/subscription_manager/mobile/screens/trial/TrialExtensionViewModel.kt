/*
 * Backs the trial-extension screen by passing on the repository's trial-modifier execution state
 * and publishing its own auto-renew disabling state, both as shared flows the screen collects.
 * Both actions run on the IO dispatcher inside viewModelScope, so clearing the ViewModel cancels
 * them. Setting currentViewState posts an analytics event only on an actual change into one of the
 * two trial states. The trial length and the modifier id are read from the repository's current
 * trial modifier each time they are used.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens.trial

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.ShowTrialModifierEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ShowTrialModifierSuccessEvent
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription_manager.api.repositories.ExecuteModifierState
import ru.lorveren.moretv.subscription_manager.api.repositories.SubscriptionModifierRepository

class TrialExtensionViewModel(
    private val purchaseService: PurchaseService,
    private val subscriptionModifierRepository: SubscriptionModifierRepository,
    val analyticService: AnalyticService
) : ViewModel() {

    /**
     * With no replay and no extra buffer, a state emitted while nothing collects is dropped, and
     * with collectors present emit suspends until they take it.
     */
    private val _disableAutoRenewState = MutableSharedFlow<DisableAutoRenewState>()

    val executeTrialModifierState: SharedFlow<ExecuteModifierState> = subscriptionModifierRepository.executeTrialModifierState
    val disableAutoRenewState: SharedFlow<DisableAutoRenewState> = _disableAutoRenewState.asSharedFlow()

    var currentViewState: TrialExtensionViewState =
        TrialExtensionViewState.UNDEFINED
        set(newState) {
            // Assigning the same state again does nothing, so setting TRIAL_EXTENSION twice posts
            // just one ShowTrialModifierEvent.
            if (field != newState) {
                when (newState) {
                    TrialExtensionViewState.TRIAL_EXTENSION ->
                        analyticService.post(ShowTrialModifierEvent())
                    TrialExtensionViewState.TRIAL_EXTENSION_SUCCESS ->
                        analyticService.post(ShowTrialModifierSuccessEvent())
                    else -> {}
                }
                field = newState
            }
        }

    /**
     * Starts at -1 until the screen assigns a value.
     */
    var currentOrientation = -1

    /**
     * Falls back to 0 days when the repository holds no current trial modifier.
     */
    val trialDays get() = subscriptionModifierRepository.currentTrialModifier?.trialDays ?: 0

    fun disableAutoRenewSubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Progress is emitted before any service call, so the screen can show loading at
                // once.
                _disableAutoRenewState.emit(DisableAutoRenewState.Progress)
                val subscriptionId = purchaseService.activeSubscription?.id
                // Without an active subscription the request ends as Error(404), and the purchase
                // service is never asked to change anything.
                if (subscriptionId == null) {
                    _disableAutoRenewState.emit(
                        DisableAutoRenewState.Error(404)
                    )
                    return@launch
                }

                purchaseService.changeAutoRenewing(subscriptionId, false)
                // A failure in this re-fetch still ends in Error, even though auto-renewal was
                // already turned off by the previous call.
                purchaseService.fetchActiveSubscription()
                _disableAutoRenewState.emit(DisableAutoRenewState.Success)
            } catch (e: Exception) {
                Log.e("#trial-extension", "disableAutoRenewSubscription error", e)
                // The HTTP code is taken from API and network errors, with -1 when it is absent.
                // NetworkNotAvailable gives 0, and any other exception gives -1.
                val errorCode = when (e) {
                    is ApiError -> e.httpCode ?: -1
                    is ApiErrors -> e.httpCode ?: -1
                    is MoreTvNetworkException -> e.httpCode ?: -1
                    is ApiFixedError.NetworkNotAvailable -> 0
                    else -> -1
                }
                _disableAutoRenewState.emit(
                    DisableAutoRenewState.Error(errorCode)
                )
            }
        }
    }

    fun executeTrialModifier() {
        viewModelScope.launch(Dispatchers.IO) {
            val subscriptionId = purchaseService.activeSubscription?.id
            // Either id may be null and is passed on unchecked. This method reports nothing
            // itself, so progress is seen only through executeTrialModifierState.
            val modifierId = subscriptionModifierRepository.currentTrialModifier?.modifier?.id

            subscriptionModifierRepository.executeModifier(
                "TRIAL_EXTENSION",
                subscriptionId,
                modifierId
            )
        }
    }
}
