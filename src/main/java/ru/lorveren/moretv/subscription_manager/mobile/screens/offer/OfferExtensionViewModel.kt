/*
 * Builds a discount offer for extending a subscription and starts the renewal modifier. On init,
 * riddler settings are watched for a DiscountOfferExperiment entry marked as JSON, parsed into a
 * RiddlerOfferScreen and pushed into a private flow. That flow is combined with the repository's
 * current offer modifier, so offerState first emits only once both are non-null. The
 * executeModifierState function sends a SUBSCRIPTION_RENEW request, and its result reaches the UI
 * through the executeModifierState property taken from the same repository.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens.offer

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription_manager.api.models.RiddlerOfferScreen
import ru.lorveren.moretv.subscription_manager.api.repositories.SubscriptionModifierRepository

class OfferExtensionViewModel(
    val analyticService: AnalyticService,
    purchaseService: PurchaseService,
    private val subscriptionModifierRepository: SubscriptionModifierRepository,
    preferencesStorageRepository: PreferencesStorageRepository
) : ViewModel() {

    private val gson = Gson()

    /**
     * Gets null when the setting is missing, empty or fails to parse; such nulls stop new offer
     * pairs but leave the last pair in offerState.
     */
    private val _riddlerScreenState = MutableStateFlow<RiddlerOfferScreen?>(null)

    private val _offerState = MutableStateFlow<Pair<RiddlerOfferScreen, TariffModifier>?>(null)
    val offerState = _offerState.asStateFlow()
    val executeModifierState = subscriptionModifierRepository.executeOfferModifierState

    /**
     * Read from purchaseService only on first access.
     */
    val currentSubscription by lazy {
        purchaseService.activeSubscription
    }

    var currentViewState = OfferExtensionViewState.UNDEFINED

    init {
        preferencesStorageRepository
            .observeRiddlerSettings()
            .filterNotNull()
            .map { settings ->
                val value =
                    settings
                        .find { it.name == "DiscountOfferExperiment" && it.isValueJson }
                        ?.value
                // Parse errors are logged and turned into null, so the settings collection keeps
                // running.
                runCatching {
                    if (value.isNullOrEmpty())
                        null
                    else
                        gson.fromJson(value, RiddlerOfferScreen::class.java)
                }
                    .onFailure { Log.e("#gson", "parseLikeObject: $value", it) }
                    .getOrNull()
            }
            .onEach { _riddlerScreenState.emit(it) }
            .launchIn(viewModelScope)

        // combine waits for a first value from both sources, then emits a fresh pair whenever
        // either one changes.
        combine(
            _riddlerScreenState.filterNotNull(),
            subscriptionModifierRepository
                .currentOfferModifierState
                .filterNotNull()
        ) { screenState, currentOfferModifierState ->
            _offerState.emit(
                Pair(screenState, currentOfferModifierState)
            )
        }.launchIn(viewModelScope)
    }

    fun executeModifierState(subscriptionId: Int, modifierId: Int) {
        // The coroutine lives in viewModelScope on the IO dispatcher, so it is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            subscriptionModifierRepository.executeModifier(
                modifierType = "SUBSCRIPTION_RENEW",
                subscriptionId = subscriptionId,
                modifierId = modifierId
            )
        }
    }
}
