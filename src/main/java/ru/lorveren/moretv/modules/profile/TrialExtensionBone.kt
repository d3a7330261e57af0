/*
 * Backs a trial-extension screen by running two network actions: turning off auto-renewal and
 * applying a trial modifier to the subscription. Each action starts a coroutine on the IO
 * dispatcher, emits Progress, makes its call, refreshes the active subscription, then emits
 * Success. A failure is turned into an Error carrying an HTTP-like code. The two states are
 * published through separate shared flows that observers collect. A view-state setter posts
 * analytics events when the state changes, and the coroutine scope is cancelled when the bone is
 * orphaned.
 */
package ru.lorveren.moretv.modules.profile

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ShowTrialModifierEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ShowTrialModifierSuccessEvent
import ru.lorveren.moretv.common.modules.subscription.network.ExecuteSubscriptionModifiersRequest
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.utils.EntityScope

class TrialExtensionBone(
    private val subscriptionId: Int,
    private val modifierId: Int,
    val trialDays: Int
) : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO) {

  val purchaseService: PurchaseService by instance()
  val analyticService: AnalyticService by instance()

  /**
   * Created once, so every call to seed returns this same fragment instance.
   */
  private val fragment = TrialExtensionFragment()
  override val seed: () -> TrialExtensionFragment = { fragment }

  /**
   * These flows have no replay or buffer, so a collector that subscribes after an emit misses that
   * state, and emit suspends until current subscribers take the value.
   */
  private val _executeTrialModifierState = MutableSharedFlow<ExecuteTrialModifierState>()
  private val _disableAutoRenewState = MutableSharedFlow<DisableAutoRenewState>()

  val executeTrialModifierState: SharedFlow<ExecuteTrialModifierState> = _executeTrialModifierState.asSharedFlow()
  val disableAutoRenewState: SharedFlow<DisableAutoRenewState> = _disableAutoRenewState.asSharedFlow()

  /**
   * Analytics are posted only on a real change. For example, setting TRIAL_EXTENSION twice in a
   * row posts one ShowTrialModifierEvent, and UNDEFINED posts nothing.
   */
  var currentViewState: TrialExtensionViewState = TrialExtensionViewState.UNDEFINED
    set(value) {
      if (field != value) {
        val event: BaseAppMetricaEvent? = when (value) {
          TrialExtensionViewState.TRIAL_EXTENSION -> ShowTrialModifierEvent()
          TrialExtensionViewState.TRIAL_EXTENSION_SUCCESS -> ShowTrialModifierSuccessEvent()
          else -> null
        }
        event?.let(analyticService::post)

        // Assigned after posting, so the equality check above compares against the previous state.
        field = value
      }
    }
  var currentOrientation: Int = SCREEN_ORIENTATION_UNSPECIFIED

  fun disableAutoRenewSubscription() {
    launch(Dispatchers.IO) {
      try {
        _disableAutoRenewState.emit(DisableAutoRenewState.Progress)
        // The service takes the subscription id as a string.
        purchaseService.changeAutoRenewing(subscriptionId.toString(), false)
        // Success is emitted only after both the change and this refresh complete, so a failed
        // refresh reports Error even though the change was made.
        purchaseService.fetchActiveSubscription()
        _disableAutoRenewState.emit(DisableAutoRenewState.Success)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        Log.e(tagNetwork, "disableAutoRenewSubscription error", e)
        // 0 marks a missing network, -1 an unknown error
        val httpCode = when (e) {
          is ApiError -> e.httpCode
          is ApiErrors -> e.httpCode
          is MoreTvNetworkException -> e.httpCode
          is ApiFixedError.NetworkNotAvailable -> 0
          else -> -1
        } ?: -1
        // A null httpCode from any of the first three branches also falls back to -1.
        _disableAutoRenewState.emit(DisableAutoRenewState.Error(httpCode))
      }
    }
  }

  fun executeTrialModifier() {
    launch(Dispatchers.IO) {
      try {
        _executeTrialModifierState.emit(ExecuteTrialModifierState.Progress)
        // A new request object is built for each call, scoped to this bone's subscription.
        ExecuteSubscriptionModifiersRequest(
          subscriptionId = subscriptionId
        ).executeTrialModifiers(modifierId)
        purchaseService.fetchActiveSubscription()
        _executeTrialModifierState.emit(ExecuteTrialModifierState.Success)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        Log.e(tagNetwork, "executeTrialModifier error", e)
        // 0 marks a missing network, -1 an unknown error
        val httpCode = when (e) {
          is ApiError -> e.httpCode
          is ApiErrors -> e.httpCode
          is MoreTvNetworkException -> e.httpCode
          is ApiFixedError.NetworkNotAvailable -> 0
          else -> -1
        } ?: -1
        _executeTrialModifierState.emit(ExecuteTrialModifierState.Error(httpCode))
      }
    }
  }

  override fun onOrphaned() {
    // Cancels every coroutine started by either action before the parent handles orphaning.
    cancel()
    super.onOrphaned()
  }
}

/**
 * Log tag shared by both error paths.
 */
private const val tagNetwork = "#trial-extension"
