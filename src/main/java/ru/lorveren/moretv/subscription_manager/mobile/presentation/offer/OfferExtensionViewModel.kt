/*
 * Turns the "DiscountOfferExperiment" JSON setting into an offer screen model and publishes it
 * together with the current offer modifier, then runs that modifier on request. Parsed screens go
 * into a private flow. A combine step joins that flow with the interactor's modifier flow and
 * writes the pair to offerState. executeModifierState reports its progress and result through a
 * separate state flow.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.offer

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription.modifiers.data.models.RiddlerOfferScreen
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.GetModifierErrorCodeUseCase

class OfferExtensionViewModel(
    purchaseService: PurchaseService,
    preferencesStorageRepository: PreferencesStorageRepository,
    val analyticService: AnalyticService,
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor,
    private val getModifierErrorCodeUseCase: GetModifierErrorCodeUseCase,
) : ViewModel() {
    internal val gson: Gson = Gson()

    /**
     * Holds the latest parsed screen. A missing or unparsable setting stores null, which the
     * combine below filters out, so offerState keeps its previous pair.
     */
    private val _riddlerScreenState = MutableStateFlow<RiddlerOfferScreen?>(null)

    /**
     * Stays null until both the screen and the modifier have produced a non-null value at least
     * once.
     */
    private val _offerState = MutableStateFlow<Pair<RiddlerOfferScreen, TariffModifier>?>(null)
    val offerState: StateFlow<Pair<RiddlerOfferScreen, TariffModifier>?> =
        _offerState.asStateFlow()

    /**
     * Starts as Pending. Each execution call moves it to Progress and then to either Success or
     * Error.
     */
    private val _executeModifierState = MutableStateFlow<ExecuteModifierState>(ExecuteModifierState.Pending)
    val executeModifierState: StateFlow<ExecuteModifierState> = _executeModifierState.asStateFlow()

    /**
     * Read from purchaseService on first access only, and never refreshed after that.
     */
    val currentSubscription: PaymentSubscriptionV3? by lazy { purchaseService.activeSubscription }

    /**
     * Public and mutable, starting at UNDEFINED. Nothing in this class assigns it.
     */
    var currentViewState = OfferExtensionViewState.UNDEFINED

    init {
        // The offer screen is configured as a JSON setting; unparsable values yield null
        preferencesStorageRepository.observeRiddlerSettings().filterNotNull().map { settings ->
            settings.find { it.name == "DiscountOfferExperiment" && it.isValueJson }?.value.let { r ->
                try {
                    // A null or empty value gives null without calling Gson.
                    if (r.isNullOrEmpty()) null
                    else
                        gson.fromJson(r, RiddlerOfferScreen::class.java)
                } catch (t: Throwable) {
                    Log.e("#gson", "parseLikeObject: $r", t)
                    // A parse failure is logged and mapped to null, so the collecting flow keeps
                    // running.
                    null
                }
            }
        }.onEach {
            _riddlerScreenState.emit(it)
        }.launchIn(viewModelScope)

        // Emits only after both filtered sources have produced a value, then again whenever either
        // one changes.
        combine(
            _riddlerScreenState.filterNotNull(),
            subscriptionModifierInteractor.observeCurrentOfferModifier().filterNotNull(),
        ) { screenState, tariffModifier ->
            _offerState.emit(screenState to tariffModifier)
        }.launchIn(viewModelScope)
    }

    fun executeModifierState(
        subscriptionId: Int,
        modifierId: Int,
    ) {
        // Several calls can overlap, and each one emits its own Progress, Success or Error states.
        viewModelScope.launch(Dispatchers.IO) {
            _executeModifierState.emit(ExecuteModifierState.Progress)

            runCatching {
                subscriptionModifierInteractor.executeModifier(subscriptionId, modifierId)
            }.onSuccess {
                _executeModifierState.emit(ExecuteModifierState.Success)
            }.onFailure {
                // Any thrown exception is turned into an error code by the use case.
                _executeModifierState.emit(ExecuteModifierState.Error(getModifierErrorCodeUseCase(it)))
            }
        }
    }
}
