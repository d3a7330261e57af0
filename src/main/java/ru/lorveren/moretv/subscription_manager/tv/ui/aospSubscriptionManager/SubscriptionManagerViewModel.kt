/*
 * Loads the user's active subscription and turns it into display text for a TV subscription
 * screen. Calling loadSubscriptionInfo starts one coroutine in the view model's scope. It reads
 * the cached subscription from the purchase service, or fetches it if none is cached. It then
 * builds a SubscriptionUiState from localized strings and formatted dates and publishes it through
 * a state flow.
 */
package ru.lorveren.moretv.subscription_manager.tv.ui.aospSubscriptionManager

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.debop.kodatimes.toDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentType
import ru.lorveren.moretv.subscription_manager.R
import ru.lorveren.moretv.subscription_manager.tv.domain.model.SubscriptionUiState
import ru.lorveren.moretv.subscription_manager.tv.extensions.getDurationText
import ru.lorveren.moretv.subscription_manager.tv.extensions.getPriceText

class SubscriptionManagerViewModel(
    private val purchaseService: PurchaseService,
    private val context: Application
) : ViewModel() {

    /**
     * Starts as null, and the public flow filters out null. Collectors therefore receive nothing
     * until the first successful load, after which a new collector gets the latest state at once.
     */
    private val _subscriptionUiState = MutableStateFlow<SubscriptionUiState?>(null)
    val subscriptionUiState: Flow<SubscriptionUiState> = _subscriptionUiState.asStateFlow().filterNotNull()

    /**
     * Kept after completion. A finished job reports isActive false, so it does not block later
     * reloads.
     */
    private var loadSubscriptionInfoJob: Job? = null

    fun loadSubscriptionInfo() {
        // A repeated call while a load is still running returns without starting a second one, so
        // concurrent loads never race to emit.
        loadSubscriptionInfoJob?.let { job ->
            if (job.isActive) return
        }

        loadSubscriptionInfoJob = viewModelScope.launch {
            // Any exception is logged here, so a failed load emits nothing and the previous
            // state stays.
            runCatching {
                // The cached value is tried first, and the network-backed fetch runs only when
                // nothing is cached.
                var subscription = purchaseService.activeSubscription
                if (subscription == null) subscription = purchaseService.fetchActiveSubscription()

                // With no subscription at all, the coroutine ends without emitting, so observers
                // keep whatever state they last saw.
                if (subscription == null)
                    return@launch

                val uiState =
                    SubscriptionUiState(
                        subscription = subscription,
                        isBillingRetry = subscription.isBillingRetry,
                        isHold = subscription.isHold,
                        subscriptionStatus = context.getString(
                            when {
                                // Hold is checked before billing retry. A subscription flagged as
                                // both shows the hold message.
                                subscription.isHold -> R.string.subscription_payment_hold
                                subscription.isBillingRetry -> R.string.subscription_payment_failed
                                else -> R.string.subscription_payment_success
                            }
                        ),
                        subscriptionPeriod = subscription.tariffDuration?.getDurationText(context)
                            ?: "—",
                        subscriptionPrice = subscription.paymentMethodPrice?.getPriceText()
                            ?: "—",
                        autoRenewing = context.getString(
                            if (subscription.isAutoRenewing)
                                R.string.enabled
                            else
                                R.string.disabled
                        ),
                        nextPayment = subscription.endAt.toDateTime()
                            ?.toString("dd.MM.yyyy") ?: "—",
                        paymentMethod = when (subscription.paymentMethodType) {
                            // Any other payment type, including null, falls through to the bank
                            // card label.
                            PaymentType.GOOGLE_PLAY -> context.getString(R.string.google_play)
                            PaymentType.APP_STORE -> context.getString(R.string.app_store)
                            else -> context.getString(R.string.bank_card)
                        },
                        info =
                            if (subscription.isHold)
                                context.getString(
                                    R.string.subscription_hold_info_format,
                                    subscription.hold?.subscriptionRemainingDays ?: 0,
                                    subscription.hold?.reactivateAutoAt?.toDateTime()
                                        ?.toString("dd.MM.yyyy")
                                )
                            else
                                context.getString(R.string.smtv_auto_renew_subscription_description)
                    )

                // On a MutableStateFlow this replaces the current value without suspending. An
                // equal state is not re-delivered to collectors.
                _subscriptionUiState.emit(uiState)
            }.onFailure { error ->
                Log.e("SubscriptionManagerViewModel", "Failed to load subscription info", error)
            }

        }
    }
}
