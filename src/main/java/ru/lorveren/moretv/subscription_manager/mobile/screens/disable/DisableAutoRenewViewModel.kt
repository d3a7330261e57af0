/*
 * Backs the screen that turns off subscription auto-renewal, reading the active subscription from
 * the purchase service and checking the modifier repository for a trial offer. The disable request
 * runs on an IO coroutine and reports its outcome only through the state flow: Pending at first,
 * Progress at the start of each request, then one of TrialModifierAvailable, Success or Error
 * carrying a code.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens.disable

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.debop.kodatimes.toDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.joda.time.DateTime
import org.joda.time.Days

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.TariffDuration
import ru.lorveren.moretv.subscription_manager.api.repositories.SubscriptionModifierRepository

class DisableAutoRenewViewModel(
    private val purchaseService: PurchaseService,
    private val subscriptionModifierRepository: SubscriptionModifierRepository,
    val analyticService: AnalyticService
) :
    ViewModel() {

    /**
     * Private mutable source, so only this view model can emit; the screen observes the read-only
     * view below.
     */
    private val _disableAutoRenewState =
        MutableStateFlow<DisableAutoRenewState>(DisableAutoRenewState.Pending)
    val disableAutoRenewState: StateFlow<DisableAutoRenewState> =
        _disableAutoRenewState.asStateFlow()

    var currentViewState: DisableAutoRenewViewState = DisableAutoRenewViewState.UNDEFINED
        set(value) {
            if (field != value)
                field = value
        }

    var currentOrientation = -1

    /**
     * Counts whole days between now and the subscription end, both as local date-times; an end 36
     * hours away gives 1, a past end gives a negative count, and no subscription or no end date
     * gives 0.
     */
    fun getDaysLeft(): Int {
        return purchaseService.activeSubscription?.endAt?.toDateTime()?.let {
            Days.daysBetween(
                DateTime().toLocalDateTime(),
                it.toLocalDateTime()
            ).days
        } ?: 0
    }

    fun getTariffDuration(): TariffDuration? {
        return purchaseService.activeSubscription?.tariffDuration
    }

    fun disableAutoRenewSubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _disableAutoRenewState.emit(DisableAutoRenewState.Progress)

                val sub = purchaseService.activeSubscription
                if (sub != null) {
                    // An available trial modifier stops the request before auto-renewal is
                    // changed, leaving the screen to present that offer instead.
                    if (subscriptionModifierRepository.currentTrialModifier != null) {
                        _disableAutoRenewState.emit(DisableAutoRenewState.TrialModifierAvailable)
                    } else {
                        purchaseService.changeAutoRenewing(sub.id, false)
                        // Refetching before Success lets the active subscription reflect the new
                        // renewal flag once observers react.
                        purchaseService.fetchActiveSubscription()
                        _disableAutoRenewState.emit(DisableAutoRenewState.Success)
                    }
                } else
                    _disableAutoRenewState.emit(DisableAutoRenewState.Error(404))
            } catch (e: Exception) {
                Log.e("#disable-autoRenew", "disableAutoRenewSubscription error", e)
                // Exceptions become codes: the HTTP code when present, otherwise -1, and 0 when no
                // network is available.
                _disableAutoRenewState.emit(
                    DisableAutoRenewState.Error(
                        when (e) {
                            is ApiError -> e.httpCode ?: -1
                            is ApiErrors -> e.httpCode ?: -1
                            is MoreTvNetworkException -> e.httpCode ?: -1
                            is ApiFixedError.NetworkNotAvailable -> 0
                            else -> -1
                        }
                    )
                )
            }
        }
    }
}
