/*
 * Backs the screen for turning off a subscription's auto-renewal. It holds the fragment, reads
 * subscription facts from the purchase service, and runs the disable request on its own IO
 * coroutine scope. Each request reports its progress through disableAutoRenewState, which starts
 * at Pending, moves to Progress, then ends at Success or Error. Orphaning the bone cancels that
 * scope.
 */
package ru.lorveren.moretv.modules.profile

import android.util.Log
import com.github.debop.kodatimes.toDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime
import org.joda.time.Days
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.utils.EntityScope

/**
 * subscriptionId is sent as a string when disabling. Because the class is its own coroutine scope,
 * anything launched here runs until onOrphaned cancels it.
 */
class DisableAutoRenewBone(val subscriptionId: Int) : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO) {
    val purchaseService: PurchaseService by instance()
    val analyticService: AnalyticService by instance()

    /**
     * The fragment is built once with the bone, so seed returns the same instance on every call.
     */
    private val fragment = DisableAutoRenewFragment()

    override val seed = { fragment }

    /**
     * Only disableAutoRenewSubscription writes this flow. Observers get the read-only view below,
     * which gives the latest state to new collectors.
     */
    private val _disableAutoRenewState = MutableStateFlow<DisableAutoRenewState>(DisableAutoRenewState.Pending)
    val disableAutoRenewState: StateFlow<DisableAutoRenewState> = _disableAutoRenewState.asStateFlow()

    var currentViewState: DisableAutoRenewViewState = DisableAutoRenewViewState.UNDEFINED
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Starts at -1 and is never changed here, so callers must assign it.
     */
    var currentOrientation = -1

    /**
     * Counts whole days from now to the active subscription's end in local time, dropping any part
     * day. For example, an end 3 days 20 hours away gives 3. It returns 0 when there is no active
     * subscription or no end date, and a negative count once the end has passed.
     */
    fun getDaysLeft(): Int {
        return purchaseService.activeSubscription?.endAt?.let { it.toDateTime() }
            ?.let { endDate ->
                Days.daysBetween(DateTime().toLocalDateTime(), endDate.toLocalDateTime()).days
            } ?: 0
    }

    fun getTariffDuration() = purchaseService.activeSubscription?.tariffDuration

    /**
     * Returns at once and reports its result only through disableAutoRenewState.
     */
    fun disableAutoRenewSubscription() {
        launch(Dispatchers.IO) {
            try {
                _disableAutoRenewState.emit(DisableAutoRenewState.Progress)
                purchaseService.changeAutoRenewing(subscriptionId.toString(), false)
                // Refetching keeps activeSubscription, and so getDaysLeft and getTariffDuration,
                // in step after the change. Success is emitted only after both calls return.
                purchaseService.fetchActiveSubscription()
                _disableAutoRenewState.emit(DisableAutoRenewState.Success)
            } catch (error: Exception) {
                // Errors from either the change call or the refetch both land here.
                Log.e("#disable-autoRenew", "disableAutoRenewSubscription error", error)
                // 0 marks a missing network connection, -1 an unknown error
                val errorCode = when (error) {
                    is ApiError -> error.httpCode ?: -1
                    is ApiErrors -> error.httpCode ?: -1
                    is MoreTvNetworkException -> error.httpCode ?: -1
                    is ApiFixedError.NetworkNotAvailable -> 0
                    else -> -1
                }
                // For example, an ApiError with httpCode 404 becomes Error(404), and one with no
                // code becomes Error(-1).
                _disableAutoRenewState.emit(DisableAutoRenewState.Error(errorCode))
            }
        }
    }

    override fun onOrphaned() {
        // Cancels this bone's scope, and with it any disable request still running, before the
        // base class handles orphaning.
        cancel()
        super.onOrphaned()
    }
}
