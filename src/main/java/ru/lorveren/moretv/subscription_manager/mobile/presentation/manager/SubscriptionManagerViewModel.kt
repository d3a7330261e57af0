/*
 * Runs a subscription-management screen. On creation it loads the current subscription and feeds
 * several prepare flows into state flows for the UI, each of which starts at null. A non-null
 * subscription starts saving setting configs, an optional refresh of cancel modifiers, and a watch
 * that leaves the screen once the subscription becomes null. A null result or a failed first load
 * also leaves the screen. User actions run on IO, set a loading flag around each interactor call,
 * and report failures through an error state or an error shown on the host bone, with navigation
 * switched to Main.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager

import android.app.Application
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ClickActivateOfferEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ProfileSubscriptionDisableAutoRenewingEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ProfileSubscriptionEnableAutoRenewingEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ShowActivatedOfferEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ShowOfferEvent
import ru.lorveren.moretv.subscription_manager.mobile.domain.interactors.ActionsInteractor
import ru.lorveren.moretv.subscription_manager.mobile.domain.interactors.GetInteractor
import ru.lorveren.moretv.subscription_manager.mobile.domain.interactors.PrepareInteractor
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.BillingRetryScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldBlockScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldDialogScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.OfferActivatedScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.OfferScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldInfo
import ru.lorveren.moretv.subscription_manager.mobile.extensions.showSubscriptionUpdateError

/**
 * prepareInteractor is a plain constructor parameter rather than a property, so it can only be
 * used inside init.
 */
class SubscriptionManagerViewModel(
    private val application: Application,
    private val hostBone: SubscriptionManagerBone,
    private val analyticService: AnalyticService,
    private val getInteractor: GetInteractor,
    prepareInteractor: PrepareInteractor,
    private val actionsInteractor: ActionsInteractor,
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val router: BoneRouter,

) : ViewModel() {

    //region States
    private val _subscriptionState = MutableStateFlow<PaymentSubscriptionV3?>(null)

    private val _subscriptionFieldsState = MutableStateFlow<List<SubscriptionFieldInfo>?>(null)
    val subscriptionFieldsState = _subscriptionFieldsState.asStateFlow()

    private val _billingRetryScreenInfoState = MutableStateFlow<BillingRetryScreenInfo?>(null)
    val billingRetryScreenInfoState = _billingRetryScreenInfoState.asStateFlow()

    private val _offerScreenInfoState = MutableStateFlow<OfferScreenInfo?>(null)
    val offerScreenInfoState = _offerScreenInfoState.asStateFlow()

    private val _offerActivatedScreenInfoState = MutableStateFlow<OfferActivatedScreenInfo?>(null)
    val offerActivatedScreenInfoState = _offerActivatedScreenInfoState.asStateFlow()

    /**
     * Exposed to the UI as holdScreenInfoState.
     */
    private var _holdBlockScreenInfoState = MutableStateFlow<HoldBlockScreenInfo?>(null)
    val holdScreenInfoState = _holdBlockScreenInfoState.asStateFlow()

    private val _showUpdateAutoRenewLoadingState = MutableStateFlow(false)
    val showUpdateAutoRenewLoadingState = _showUpdateAutoRenewLoadingState.asStateFlow()

    private val _showExecuteModifierLoadingState = MutableStateFlow(false)
    val showExecuteModifierLoadingState = _showExecuteModifierLoadingState.asStateFlow()

    private val _errorExecuteModifierState = MutableStateFlow<String?>(null)
    val errorExecuteModifierState = _errorExecuteModifierState.asStateFlow()

    private val _showHoldDialogState = MutableStateFlow<HoldDialogScreenInfo?>(null)
    val showHoldDialogState = _showHoldDialogState.asStateFlow()
    //endregion

    private val gson = Gson()

    init {
        // fetchSubscription only launches a coroutine, so the prepare flows below start collecting
        // at once and do not wait for the subscription to load.
        fetchSubscription()

        prepareInteractor.prepareSubscriptionUseCase.invoke()
            .onEach(_subscriptionFieldsState::emit)
            .launchIn(viewModelScope)

        prepareInteractor.prepareBillingRetryUseCase.invoke()
            .onEach(_billingRetryScreenInfoState::emit)
            .launchIn(viewModelScope)

        // The state is emitted before filterNotNull, so a null clears the offer state.
        // ShowOfferEvent is posted only for a non-null offer that differs from the previous
        // non-null one. For example, offers A, null, A set the state to A, null, A but post the
        // event once, because distinctUntilChanged sees A twice.
        prepareInteractor.prepareOfferModifierUseCase.invoke(gson)
            .onEach(_offerScreenInfoState::emit)
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { analyticService.post(ShowOfferEvent(SOURCE)) }
            .launchIn(viewModelScope)

        prepareInteractor.prepareActivatedOfferUseCase.invoke()
            .onEach(_offerActivatedScreenInfoState::emit)
            .launchIn(viewModelScope)

        prepareInteractor.prepareHoldInfoUseCase.invoke()
            .onEach(_holdBlockScreenInfoState::emit)
            .launchIn(viewModelScope)
    }

    private fun fetchSubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                actionsInteractor.updateSubscriptionUseCase.invoke()
            }.onSuccess {
                // A null subscription is stored here too. enableAutoRenew and executeOfferModifier
                // later read this value's id.
                _subscriptionState.emit(it)

                if (it != null) {
                    // These three calls each start their own coroutine or collection and run
                    // concurrently. They do not wait for each other.
                    fetchRiddlerSettings()

                    updateCancelSubscriptionModifiers(it)

                    observeSubscription()
                } else {
                    // goBack runs on Main because this coroutine is on the IO dispatcher.
                    withContext(Dispatchers.Main) { hostBone.goBack() }
                }
            }.onFailure {
                Log.d(TAG, "fetch subscription error", it)
                withContext(Dispatchers.Main) { hostBone.goBack() }
            }
        }
    }

    private fun updateCancelSubscriptionModifiers(subscription: PaymentSubscriptionV3) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // The call runs only when the subscription has no modifier yet and its rounded
                // tariff duration equals "P1M". Any other case skips it, and failures are only
                // logged, so the screen stays open.
                if (subscription.subscriptionModifier == null && subscription.tariffDuration?.rounded == "P1M") {
                    actionsInteractor.updateCancelSubscriptionModifiersUseCase.invoke()
                }
            }.onFailure {
                Log.d(TAG, "fetchCancelSubscriptionModifiers error", it)
            }
        }
    }

    private fun fetchRiddlerSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null config list skips the save and leaves the stored configs unchanged.
            getInteractor.fetchSettingConfigsUseCase.invoke()?.let { list ->
                preferencesStorageRepository.saveSettingConfigs(list)
            }
        }
    }

    // Leaves the screen once the observed subscription is gone
    private fun observeSubscription() {
        // Non-null updates are dropped, and each null emission triggers goBack on Main. This watch
        // starts only after the first fetch returned a non-null subscription.
        getInteractor.observeSubscriptionUseCase.invoke()
            .filter { it == null }
            .onEach { withContext(Dispatchers.Main) { hostBone.goBack() } }
            .launchIn(viewModelScope)
    }

    /**
     * Enabling calls the change use case here. Disabling only posts the analytics event and opens
     * the DisableAutoRenew screen, without changing the subscription from this method.
     */
    fun onChangeAutoRenew(enabled: Boolean) {
        if (enabled) {
            analyticService.post(ProfileSubscriptionEnableAutoRenewingEvent())
            enableAutoRenew()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                analyticService.post(ProfileSubscriptionDisableAutoRenewingEvent())
                withContext(Dispatchers.Main) {
                    router.navigateTo(hostBone, Screen.DisableAutoRenew(false))
                }
            }
        }
    }

    fun onClickApplyOffer() {
        analyticService.post(ClickActivateOfferEvent(SOURCE))
        executeOfferModifier()
    }

    fun onClickHoldInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // Whatever the use case returns is emitted, null included, and a non-null value is
            // what the dialog state carries.
            _showHoldDialogState.emit(getInteractor.getHoldDialogScreenInfoUseCase.invoke())
        }
    }

    fun onClickCloseHoldDialog() {
        // Emitting null is how the hold dialog is dismissed.
        viewModelScope.launch(Dispatchers.IO) { _showHoldDialogState.emit(null) }
    }

    fun onClickRestoreHoldSubscription() {
        // Unlike the other navigation in this class, this navigates on the caller's thread without
        // a dispatcher switch.
        router.navigateTo(hostBone, Screen.ShowHoldScreen("subscription"))
    }

    //region ChangeAutoRenew
    private fun enableAutoRenew() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // The flag is raised inside runCatching, and both the success and failure branches
                // lower it, so the loader does not stay on after an error.
                _showUpdateAutoRenewLoadingState.emit(true)

                // If the subscription has not loaded, this throws a NullPointerException.
                // onFailure then handles it like an API error and maps it through the error-code
                // use case.
                val subscriptionId = _subscriptionState.value?.id ?: throw NullPointerException()

                actionsInteractor.changeAutoRenewSubscriptionUseCase.invoke(
                    subscriptionId = subscriptionId,
                    enable = true,
                )
            }.onSuccess {
                _showUpdateAutoRenewLoadingState.emit(false)
                analyticService.post(ShowActivatedOfferEvent(SOURCE))
            }.onFailure {
                Log.d(TAG, "changeAutoRenew error", it)
                _showUpdateAutoRenewLoadingState.emit(false)

                // The use case turns the throwable into an error code, which the host bone then
                // shows on Main.
                val errorCode = getInteractor.getUpdateAutoRenewErrorCodeUseCase.invoke(it)

                withContext(Dispatchers.Main) {
                    hostBone.showSubscriptionUpdateError(application, errorCode)
                }
            }
        }
    }
    //endregion

    //region ApplyOffer
    private fun executeOfferModifier() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // A previous error is cleared before each new attempt, so a stale message is not
                // shown alongside the new loading state.
                _errorExecuteModifierState.emit(null)
                _showExecuteModifierLoadingState.emit(true)

                val subscriptionId = _subscriptionState.value?.id
                val modifierId = _offerScreenInfoState.value?.offerId

                // A missing subscription id or offer id aborts before the network call. onFailure
                // then turns the resulting exception into modifier error text.
                if (subscriptionId == null || modifierId == null) throw NullPointerException()

                actionsInteractor.executeOfferModifierUseCase.invoke(
                    subscriptionId = subscriptionId,
                    modifierId = modifierId
                )
            }.onSuccess {
                _showExecuteModifierLoadingState.emit(false)
            }.onFailure {
                Log.d(TAG, "executeOfferModifier error", it)
                _showExecuteModifierLoadingState.emit(false)

                val errorMessage = getInteractor.getModifierErrorTextUseCase.invoke(it)
                // This message goes into errorExecuteModifierState, which the UI reads. Auto-renew
                // errors, by contrast, are shown directly on the host bone.
                _errorExecuteModifierState.emit(errorMessage)
            }
        }
    }
    //endregion

    fun onClickBack() = hostBone.goBack()

    /**
     * TAG labels every Log.d call here, and SOURCE is passed to the offer analytics events.
     */
    private companion object {
        const val TAG = "#subscription-manager"
        const val SOURCE = "profile"
    }
}
