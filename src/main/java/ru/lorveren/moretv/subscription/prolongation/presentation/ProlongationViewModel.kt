/*
 * Runs a trial-extension screen for one modifier, whose id and cancel-subscription flag come from
 * saved arguments. Startup looks the modifier up on the IO dispatcher; the screen opens only when
 * it grants positive trial days, otherwise it closes. The two user actions, applying the modifier
 * and turning off auto-renew, follow the same order: post an analytics event, clear the error,
 * raise a loading flag, run the use case under runCatching, then lower the flag and publish
 * success data or error text. Navigation through the bone is always switched to the Main
 * dispatcher.
 */
package ru.lorveren.moretv.subscription.prolongation.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.subscription.prolongation.analytics.ApplyModifierExecuteTrialEvent
import ru.lorveren.moretv.subscription.prolongation.analytics.DisableAutoRenewTrialModifierEvent
import ru.lorveren.moretv.subscription.prolongation.analytics.ShowErrorTrialModifierEvent
import ru.lorveren.moretv.subscription.prolongation.analytics.ShowSuccessTrialModifierEvent
import ru.lorveren.moretv.subscription.prolongation.analytics.ShowTrialModifierEvent
import ru.lorveren.moretv.subscription.prolongation.domain.models.ProlongationScreenInfo
import ru.lorveren.moretv.subscription.prolongation.domain.models.ProlongationSuccessScreenInfo
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.DisableAutoRenewSubscriptionUseCase
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.ExecuteModifierUseCase
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.FindTrialModifierUseCase
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.GetErrorTextUseCase
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.GetProlongationScreenInfoUseCase
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.GetProlongationSuccessScreenInfoUseCase

class ProlongationViewModel(
    private val hostBone: ProlongationBone,
    private val analyticService: AnalyticService,
    private val getProlongationScreenInfoUseCase: GetProlongationScreenInfoUseCase,
    private val getProlongationSuccessScreenInfoUseCase: GetProlongationSuccessScreenInfoUseCase,
    private val getErrorTextUseCase: GetErrorTextUseCase,
    private val disableAutoRenewSubscriptionUseCase: DisableAutoRenewSubscriptionUseCase,
    private val findTrialModifierUseCase: FindTrialModifierUseCase,
    private val executeModifierUseCase: ExecuteModifierUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Stays null until init finds a usable trial, and is reset to null after a successful apply.
     */
    private val _prolongationScreenInfoState = MutableStateFlow<ProlongationScreenInfo?>(null)
    private val _prolongationSuccessScreenInfoState = MutableStateFlow<ProlongationSuccessScreenInfo?>(null)
    /**
     * Loading flag for the apply request: true from just before the use case runs until it
     * succeeds or fails.
     */
    private val _executeModifierState = MutableStateFlow(false)
    private val _disableAutoRenewState = MutableStateFlow(false)
    /**
     * Holds error text for either action. It is reset to null when an action starts, so an old
     * message never outlives a retry.
     */
    private val _errorState = MutableStateFlow<String?>(null)

    /**
     * Read once, on first access. A missing argument gives 0, which is then passed to both the
     * lookup and the apply use case.
     */
    private val modifierId by lazy { savedStateHandle.get<Int>("arg::modifier_id") ?: 0 }
    /**
     * A missing argument means the cancel option is not requested, so false is passed to the
     * screen-info use case.
     */
    private val showCancelSubscription by lazy {
        savedStateHandle.get<Boolean>("arg::show_cancel_subscription") ?: false
    }

    val prolongationScreenInfoState: StateFlow<ProlongationScreenInfo?> = _prolongationScreenInfoState.asStateFlow()
    val prolongationSuccessScreenInfoState: StateFlow<ProlongationSuccessScreenInfo?> = _prolongationSuccessScreenInfoState.asStateFlow()
    val executeModifierState: StateFlow<Boolean> = _executeModifierState.asStateFlow()
    val disableAutoRenewState: StateFlow<Boolean> = _disableAutoRenewState.asStateFlow()
    val errorState: StateFlow<String?> = _errorState.asStateFlow()

    /**
     * Starts at construction. If the lookup returns null, trialDays falls back to 0 and the screen
     * closes. For example, a modifier with trialDays 7 posts the show event and builds screen info
     * from 7 and the flag.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            val modifier = findTrialModifierUseCase.invoke(modifierId)
            val trialDays = modifier?.trialDays ?: 0
            if (trialDays > 0) {
                analyticService.post(ShowTrialModifierEvent())
                _prolongationScreenInfoState.emit(
                    getProlongationScreenInfoUseCase.invoke(
                        trialDays,
                        showCancelSubscription,
                    )
                )
            } else {
                // No trial available: close the screen
                withContext(Dispatchers.Main) {
                    // goBack runs on Main because this coroutine runs on IO.
                    hostBone.goBack()
                }
            }
        }
    }

    fun onClickClose() {
        hostBone.goBack()
    }

    /**
     * Launches on IO; disableAutoRenew also switches itself to IO, so it can be called from any
     * dispatcher.
     */
    fun onClickDisableAutoRenew() {
        viewModelScope.launch(Dispatchers.IO) {
            disableAutoRenew()
        }
    }

    fun onClickExecuteModifier() {
        executeModifier()
    }

    fun onClickSuccess() {
        hostBone.goBack()
    }

    /**
     * The error is cleared before the loading flag rises, so the UI never shows an error and a
     * spinner together from an earlier attempt.
     */
    private fun executeModifier() {
        viewModelScope.launch(Dispatchers.IO) {
            analyticService.post(ApplyModifierExecuteTrialEvent())
            _errorState.emit(null)
            _executeModifierState.emit(true)
            val result = kotlin.runCatching { executeModifierUseCase.invoke(modifierId) }
            if (result.isSuccess) {
                analyticService.post(ShowSuccessTrialModifierEvent())
                _executeModifierState.emit(false)
                // The main screen info is emptied before the success info is set, so a UI that
                // picks its layout by which state is non-null switches to the success view.
                _prolongationScreenInfoState.emit(null)
                _prolongationSuccessScreenInfoState.emit(getProlongationSuccessScreenInfoUseCase.invoke())
            } else {
                result.exceptionOrNull()?.let {
                    analyticService.post(ShowErrorTrialModifierEvent())
                    _executeModifierState.emit(false)
                    // The false argument marks the error as coming from applying the modifier. The
                    // disable path passes true.
                    _errorState.emit(getErrorTextUseCase.invoke(it, false))
                }
            }
        }
    }

    /**
     * Unlike executeModifier, success here opens no success view. It lowers the flag and leaves
     * the screen.
     */
    private suspend fun disableAutoRenew() {
        withContext(Dispatchers.IO) {
            analyticService.post(DisableAutoRenewTrialModifierEvent())
            _errorState.emit(null)
            _disableAutoRenewState.emit(true)
            val result = kotlin.runCatching { disableAutoRenewSubscriptionUseCase.invoke() }
            if (result.isSuccess) {
                // The flag is lowered before navigating, so the loading state does not stay set
                // after leaving.
                _disableAutoRenewState.emit(false)
                withContext(Dispatchers.Main) {
                    hostBone.goBack()
                }
            } else {
                result.exceptionOrNull()?.let {
                    analyticService.post(ShowErrorTrialModifierEvent())
                    _disableAutoRenewState.emit(false)
                    _errorState.emit(getErrorTextUseCase.invoke(it, true))
                }
            }
            result
        }
    }

}
