/*
 * Backs the subscription management screen. On creation it loads the active subscription, or
 * signals a return when there is none. It mirrors the purchase service's subscription stream and
 * parses the discount-offer settings into a screen model. The subscription, the screen and the
 * repository's current modifier are combined into offerState, which is non-null only when all
 * three are present. Enabling auto-renewal and executing a modifier run on the IO dispatcher.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.annotations.SubscriptionModifierType
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.PaymentType
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription_manager.api.models.RiddlerOfferScreen
import ru.lorveren.moretv.subscription_manager.api.repositories.ExecuteModifierState
import ru.lorveren.moretv.subscription_manager.api.repositories.SubscriptionModifierRepository

class SubscriptionManagerViewModel(
    val analyticService: AnalyticService,
    private val purchaseService: PurchaseService,
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val subscriptionModifierRepository: SubscriptionModifierRepository,
) : ViewModel() {

    /**
     * Starts as null, so the combine below can emit before the purchase service delivers anything.
     */
    private val _currentSubscriptionState: MutableStateFlow<PaymentSubscriptionV3?> =
        MutableStateFlow(null)

    /**
     * Has no replay, so only collectors that are active when an event is emitted receive it.
     */
    private val _updateSubscriptionActionState: MutableSharedFlow<EnableSubscriptionState> =
        MutableSharedFlow()
    private val _goBackState: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val _screenValueState: MutableStateFlow<RiddlerOfferScreen?> = MutableStateFlow(null)

    /**
     * Because a state flow skips equal values, emitting null repeatedly notifies collectors only
     * once.
     */
    private val _offerState: MutableStateFlow<Pair<RiddlerOfferScreen, TariffModifier>?> =
        MutableStateFlow(null)

    /**
     * Declared before the init block, so it is set before RiddlerOfferScreenFlow is collected and
     * reads it.
     */
    val gson: Gson = Gson()

    val updateActionState: SharedFlow<EnableSubscriptionState> = _updateSubscriptionActionState.asSharedFlow()
    val goBackState: SharedFlow<Boolean> = _goBackState.asSharedFlow()
    val activeSubscriptionState: StateFlow<PaymentSubscriptionV3?> = _currentSubscriptionState.asStateFlow()
    val offerState: StateFlow<Pair<RiddlerOfferScreen, TariffModifier>?> = _offerState.asStateFlow()
    val executeSubscriptionRenewModifierState: SharedFlow<ExecuteModifierState> =
        subscriptionModifierRepository.executeOfferModifierState

    /**
     * Remains 0 until the initial fetch returns a subscription, and stays 0 if none is found.
     */
    var subscriptionId: Int = 0
    init {
        viewModelScope.launch {
            val subscription = purchaseService.fetchActiveSubscription()
            if (subscription != null) {
                subscriptionId = subscription.id
            } else {
                // Asks the screen to close when there is no active subscription to manage.
                _goBackState.emit(true)
            }
        }
        purchaseService.activeSubscriptionState
            .onEach { subscription ->
                _currentSubscriptionState.emit(subscription)
            }.launchIn(viewModelScope)

        // Null setting lists are dropped before parsing, so only real lists can clear or replace
        // the screen model.
        RiddlerOfferScreenFlow(preferencesStorageRepository.observeRiddlerSettings().filterNotNull(), this)
            .onEach { riddlerOfferScreen ->
                _screenValueState.emit(riddlerOfferScreen)
            }.launchIn(viewModelScope)


        // Runs again whenever any source emits, once each source has produced a value; the two
        // local state flows already hold null at the start.
        combine(
            _currentSubscriptionState,
            _screenValueState,
            subscriptionModifierRepository.currentOfferModifierState
        ) { lastSubscription, riddlerOfferScreen, tariffModifier ->
            Log.d("#subscription", "riddlerOfferScreen: $riddlerOfferScreen, tariffModifier: $tariffModifier")
            // Any missing piece resets the offer to null, so a stale offer is never kept.
            if (lastSubscription != null && riddlerOfferScreen != null && tariffModifier != null)
                _offerState.emit(riddlerOfferScreen to tariffModifier)
            else
                _offerState.emit(null)
        }.launchIn(viewModelScope)
    }

    /**
     * Reports Loading, then Success or an Error code for map payments, and Cancel for every other
     * payment type.
     */
    @Suppress("TooGenericExceptionCaught")
    fun enableAutoRenewingSubscription(subscriptionId: Int, paymentMethodType: PaymentType) {
        viewModelScope.launch(Dispatchers.IO) {
            // Emitted before the branch, so a Cancel is always preceded by Loading.
            _updateSubscriptionActionState.emit(EnableSubscriptionState.Loading)
            when (paymentMethodType) {
                PaymentType.MAP_PAYMENTS -> {
                    try {
                        _updateSubscriptionActionState.emit(EnableSubscriptionState.Loading)
                        purchaseService.changeAutoRenewing(subscriptionId, true)
                        purchaseService.fetchActiveSubscription()
                        _updateSubscriptionActionState.emit(EnableSubscriptionState.Success)
                    } catch (e: Exception) {
                        // A network or API exception passes on its HTTP code, or -1 when it has
                        // none; loss of network gives 0, and any other exception gives -1.
                        val code = when (e) {
                            is MoreTvNetworkException -> e.httpCode ?: -1
                            is ApiErrors -> e.httpCode ?: -1
                            is ApiFixedError.NetworkNotAvailable -> 0
                            else -> -1
                        }
                        _updateSubscriptionActionState.emit(EnableSubscriptionState.Error(code))
                    }
                }

                else -> {
                    _updateSubscriptionActionState.emit(EnableSubscriptionState.Cancel)
                }
            }
        }
    }

    /**
     * Takes its own subscriptionId, which is independent of the field loaded in init.
     */
    fun executeModifierState(
        @SubscriptionModifierType
        modifierType: String,
        subscriptionId: Int,
        modifierId : Int
    ) {
        // The repository call runs without returning a result, so the view model does not react to
        // its outcome here.
        viewModelScope.launch(Dispatchers.IO) {
            subscriptionModifierRepository.executeModifier(modifierType, subscriptionId, modifierId)
        }
    }
}
