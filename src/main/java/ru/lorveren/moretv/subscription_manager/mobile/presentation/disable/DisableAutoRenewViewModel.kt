/*
 * Turns off auto-renewal of the active subscription, or sends the user to a retention screen
 * instead, and reports progress through a state flow. disableAutoRenewSubscription runs on the IO
 * dispatcher and emits Progress. It then reads a setting and three modifiers, and picks one
 * outcome in a fixed order. A retention outcome navigates on the main thread and resets the state
 * to Pending. A direct outcome goes through changeAutoRenew, which ends in Success. Any exception
 * becomes Error with a numeric code. daysLeft and tariffDuration read
 * purchaseService.activeSubscription again on every access.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.debop.kodatimes.toDateTime

import java.net.HttpURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime
import org.joda.time.Days

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.TariffDuration
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetWinkInfoCancelSubscriptionSettingUseCase

/**
 * hostBone is never read here except as the origin screen handed to router.navigateTo.
 */
class DisableAutoRenewViewModel(
    private val hostBone: DisableAutoRenewBone,
    private val purchaseService: PurchaseService,
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor,
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val getWinkInfoCancelSubscriptionSettingUseCase: GetWinkInfoCancelSubscriptionSettingUseCase,
    private val router: BoneRouter,
    val analyticService: AnalyticService,
) : ViewModel() {

    /**
     * Starts as Pending and is set back to Pending after each retention navigation, so the
     * Progress emitted at the start does not stay on screen.
     */
    private val _disableAutoRenewState = MutableStateFlow<DisableAutoRenewState>(DisableAutoRenewState.Pending)

    val disableAutoRenewState: StateFlow<DisableAutoRenewState> = _disableAutoRenewState.asStateFlow()

    var currentViewState: DisableAutoRenewViewState = DisableAutoRenewViewState.UNDEFINED
        set(value) {
            if (field !== value) field = value
        }
    /**
     * Holds -1 from ORIENTATION_UNDEFINED until a caller assigns a value; nothing in this class
     * reads it.
     */
    var currentOrientation = ORIENTATION_UNDEFINED

    /**
     * Counts whole days from now to the subscription end, using local date-times; partial days are
     * dropped. For example, 2.5 days left gives 2. An end already passed gives a negative number,
     * and no active subscription or no end date gives 0.
     */
    val daysLeft: Int
        get() {
            val endDate = purchaseService.activeSubscription?.endAt?.toDateTime()
            return if (endDate != null) {
                val endLocalDate = endDate.toLocalDateTime()
                val currentDate = DateTime().toLocalDateTime()
                Days.daysBetween(currentDate, endLocalDate).days
            } else 0
        }

    /**
     * Null when there is no active subscription.
     */
    val tariffDuration: TariffDuration?
        get() = purchaseService.activeSubscription?.tariffDuration

    fun disableAutoRenewSubscription() {
        // Every step, including changeAutoRenew, runs inside this try, so any exception thrown by
        // a lookup or a network call ends in an Error state rather than escaping the coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _disableAutoRenewState.emit(DisableAutoRenewState.Progress)
                val currentSubscription = purchaseService.activeSubscription

                // A missing subscription is reported as Error(404) without calling any service.
                if (currentSubscription == null) {
                    _disableAutoRenewState.emit(DisableAutoRenewState.Error(HttpURLConnection.HTTP_NOT_FOUND))
                } else {
                    // All three modifier lookups and the setting lookup run before the branch is
                    // chosen, even when the setting alone decides it, so a failure in any of them
                    // leads to Error.
                    val currentTrialCancelModifier = subscriptionModifierInteractor.getCurrentCancelTrialModifier()
                    val trialCancelModifierId = currentTrialCancelModifier?.modifier?.id

                    val currentOfferCancelModifier = subscriptionModifierInteractor.getCurrentCancelOfferModifier()
                    val offerCancelModifierId = currentOfferCancelModifier?.modifier?.id

                    val currentCancelOfferModifierWith25Percent = subscriptionModifierInteractor.getCurrentOfferModifierWith25Percent()
                    val modifierWith25PercentId = currentCancelOfferModifierWith25Percent?.modifier?.id

                    val winkInfoSettingValue = getWinkInfoCancelSubscriptionSettingUseCase()

                    // The branches are checked in this order: setting present, 25 percent modifier
                    // with wheel permission, offer modifier, then trial-cancel modifier. The three
                    // modifier branches apply only to trial subscriptions, so a non-trial
                    // subscription always reaches the final branch, which disables renewal and
                    // emits Success(true).
                    when {
                        // A non-null setting wins over every modifier; renewal is disabled and
                        // Success(false) is emitted.
                        winkInfoSettingValue != null -> changeAutoRenew(currentSubscription.id, false, false)

                        modifierWith25PercentId != null &&
                            preferencesStorageRepository.canShowWheelOfFortune() &&
                            currentSubscription.isTrial -> {
                            // Navigation is switched to the main dispatcher. Pending is emitted
                            // only after navigateTo returns.
                            withContext(Dispatchers.Main) {
                                router.navigateTo(
                                    hostBone,
                                    Screen.ShowWheelOfFortune(
                                        modifierWith25PercentId,
                                        null,
                                        true,
                                    ),
                                )

                                _disableAutoRenewState.emit(DisableAutoRenewState.Pending)
                            }
                            return@launch
                        }

                        offerCancelModifierId != null &&
                            currentSubscription.isTrial -> {
                            withContext(Dispatchers.Main) {
                                router.navigateTo(
                                    hostBone,
                                    Screen.ShowOfferModifier(
                                        offerCancelModifierId,
                                        true,
                                        true,
                                    ),
                                )

                                _disableAutoRenewState.emit(DisableAutoRenewState.Pending)
                            }
                            return@launch
                        }

                        trialCancelModifierId != null &&
                            currentSubscription.isTrial -> {
                            withContext(Dispatchers.Main) {
                                router.navigateTo(
                                    hostBone,
                                    Screen.ShowProlongationModifier(trialCancelModifierId, true, true),
                                )

                                _disableAutoRenewState.emit(DisableAutoRenewState.Pending)
                            }
                            return@launch
                        }

                        else -> changeAutoRenew(currentSubscription.id, false, true)
                    }
                }
            } catch (exception: Exception) {
                Log.e("#disable-autoRenew", "disableAutoRenewSubscription error", exception)
                // A typed error with a null httpCode and any other exception both map to -1.
                val code = when (exception) {
                    is ApiError -> exception.httpCode ?: -1
                    is ApiErrors -> exception.httpCode ?: -1
                    is MoreTvNetworkException -> exception.httpCode ?: -1
                    // a missing connection is reported with code 0
                    is ApiFixedError.NetworkNotAvailable -> 0
                    else -> -1
                }

                _disableAutoRenewState.emit(DisableAutoRenewState.Error(code))
            }
        }
    }

    /**
     * Unlike the navigations above, this does not switch dispatcher; it runs on whatever thread
     * calls it.
     */
    fun moveToWinkInfoScreen() {
        router.navigateTo(
            hostBone,
            Screen.ShowCancelSubscriptionWinkInfo(true),
        )
    }

    /**
     * Steps run strictly in order: change renewal, wait SUBSCRIPTION_RESTORE_DELAY_MILLIS, refetch
     * the subscription, then emit Success. Success is therefore never emitted before
     * fetchActiveSubscription returns, and an exception in any step skips it. Both callers pass
     * enable = false.
     */
    private suspend fun changeAutoRenew(subscriptionId: Int, enable: Boolean, closeScreen: Boolean) = withContext(Dispatchers.IO) {
        purchaseService.changeAutoRenewing(subscriptionId, enable)
        delay(SUBSCRIPTION_RESTORE_DELAY_MILLIS)

        purchaseService.fetchActiveSubscription()
        _disableAutoRenewState.emit(DisableAutoRenewState.Success(closeScreen))
    }

    companion object {
        /**
         * A one-second pause between the renewal change and the subscription refetch.
         */
        private const val SUBSCRIPTION_RESTORE_DELAY_MILLIS = 1_000L
        private const val ORIENTATION_UNDEFINED = -1
    }
}
