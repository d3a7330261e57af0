/*
 * Drives an offer screen for one tariff modifier, whose id and cancel-subscription flag are read
 * lazily from SavedStateHandle. On creation it looks up the modifier on the IO dispatcher, posts a
 * show event and publishes screen info, or navigates back if nothing is found. Applying the
 * modifier or disabling auto-renew each clear the error, raise a loading flag, run a use case
 * inside runCatching, then either finish or lower the flag and publish error text. The UI reads
 * five read-only StateFlows, and every navigation through hostBone is switched to the Main
 * dispatcher.
 */
package ru.lorveren.moretv.subscription.offer.presentation.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription.offer.analytics.ApplyModifierExecuteOfferEvent
import ru.lorveren.moretv.subscription.offer.analytics.CloseOfferModifierEvent
import ru.lorveren.moretv.subscription.offer.analytics.DisableAutoRenewOfferModifierEvent
import ru.lorveren.moretv.subscription.offer.analytics.ShowErrorOfferModifierEvent
import ru.lorveren.moretv.subscription.offer.analytics.ShowOfferModifierEvent
import ru.lorveren.moretv.subscription.offer.analytics.ShowSuccessOfferModifierEvent
import ru.lorveren.moretv.subscription.offer.domain.models.OfferScreenInfo
import ru.lorveren.moretv.subscription.offer.domain.models.OfferSuccessScreenInfo
import ru.lorveren.moretv.subscription.offer.domain.useCases.DisableAutoRenewSubscriptionUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.ExecuteModifierUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.FindOfferModifierUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.GetErrorTextUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.GetScreenInfoUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.GetSuccessScreenInfoUseCase

class OfferViewModel(
    internal val hostBone: OfferBone,
    private val analyticService: AnalyticService,
    private val disableAutoRenewSubscriptionUseCase: DisableAutoRenewSubscriptionUseCase,
    private val executeModifierUseCase: ExecuteModifierUseCase,
    private val findOfferModifierUseCase: FindOfferModifierUseCase,
    private val getErrorTextUseCase: GetErrorTextUseCase,
    private val getScreenInfoUseCase: GetScreenInfoUseCase,
    private val getSuccessScreenInfoUseCase: GetSuccessScreenInfoUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Set only in init when the lookup succeeds; executeModifier checks it to choose between the
     * success screen and leaving.
     */
    private var currentModifier: TariffModifier? = null

    private val _offerScreenInfoState = MutableStateFlow<OfferScreenInfo?>(null)
    private val _offerSuccessScreenInfoState = MutableStateFlow<OfferSuccessScreenInfo?>(null)
    private val _executeModifierState = MutableStateFlow(false)
    private val _disableAutoRenewState = MutableStateFlow(false)
    private val _errorState = MutableStateFlow<String?>(null)

    /**
     * Falls back to 0 when the argument is absent; the same id is used for both the lookup and the
     * execution.
     */
    private val modifierId by lazy {
        savedStateHandle.get<Int>("arg::modifier_id") ?: 0
    }

    /**
     * Forwarded to GetScreenInfoUseCase; false when the argument is absent.
     */
    private val showCancelSubscription by lazy {
        savedStateHandle.get<Boolean>("arg::show_cancel_subscription") ?: false
    }

    val offerScreenInfoState = _offerScreenInfoState.asStateFlow()
    val offerSuccessScreenInfoState = _offerSuccessScreenInfoState.asStateFlow()
    val executeModifierState = _executeModifierState.asStateFlow()
    val disableAutoRenewState = _disableAutoRenewState.asStateFlow()
    val errorState = _errorState.asStateFlow()

    init {
        // Leave the screen when no offer modifier matches the passed id
        viewModelScope.launch(Dispatchers.IO) {
            // The let block ends with emit, which returns Unit, so the elvis branch runs only when
            // the lookup itself returns null.
            findOfferModifierUseCase.invoke(modifierId)?.let { tariffModifier ->
                currentModifier = tariffModifier
                analyticService.post(ShowOfferModifierEvent())
                _offerScreenInfoState.emit(getScreenInfoUseCase.invoke(tariffModifier, showCancelSubscription))
            } ?: withContext(Dispatchers.Main) {
                // The coroutine runs on IO, so navigation is moved to Main before touching the
                // host.
                hostBone.goBack()
            }
        }
    }

    fun onClickClose() {
        analyticService.post(CloseOfferModifierEvent())
        hostBone.goBack()
    }

    fun onClickDisableAutoRenew() {
        viewModelScope.launch(Dispatchers.IO) { disableAutoRenew() }
    }

    fun onClickExecuteModifier() {
        executeModifier()
    }

    fun onClickSuccess() {
        hostBone.goBack()
    }

    private fun executeModifier() {
        viewModelScope.launch(Dispatchers.IO) {
            analyticService.post(ApplyModifierExecuteOfferEvent())
            _errorState.emit(null)
            // The flag stays true until one of the fold branches resets it, so the UI can show
            // progress for the whole call.
            _executeModifierState.emit(true)
            runCatching {
                executeModifierUseCase.invoke(modifierId)
            }.fold(
                onSuccess = {
                    _executeModifierState.emit(false)
                    _offerScreenInfoState.emit(null)
                    if (currentModifier != null) {
                        analyticService.post(ShowSuccessOfferModifierEvent())
                        _offerSuccessScreenInfoState.emit(getSuccessScreenInfoUseCase.invoke())
                    } else {
                        withContext(Dispatchers.Main) { hostBone.goBack() }
                    }
                },
                onFailure = {
                    analyticService.post(ShowErrorOfferModifierEvent())
                    _executeModifierState.emit(false)
                    _errorState.emit(getErrorTextUseCase.invoke(it, false))
                }
            )
        }
    }

    /**
     * Unlike executeModifier, success here closes the screen directly with no success info; on
     * failure the user stays on the screen and sees the error text.
     */
    private suspend fun disableAutoRenew() {
        withContext(Dispatchers.IO) {
            analyticService.post(DisableAutoRenewOfferModifierEvent())
            _errorState.emit(null)
            _disableAutoRenewState.emit(true)
            runCatching {
                disableAutoRenewSubscriptionUseCase.invoke()
            }.fold(
                onSuccess = {
                    _disableAutoRenewState.emit(false)
                    withContext(Dispatchers.Main) { hostBone.goBack() }
                },
                onFailure = {
                    analyticService.post(ShowErrorOfferModifierEvent())
                    _disableAutoRenewState.emit(false)
                    _errorState.emit(getErrorTextUseCase.invoke(it, true))
                }
            )
        }
    }
}
