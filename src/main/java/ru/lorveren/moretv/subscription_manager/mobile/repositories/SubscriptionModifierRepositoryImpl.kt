/*
 * Keeps a current set of subscription modifiers in step with the active subscription and runs a
 * chosen modifier on the server. The init block sets up three collectors. The first reads the
 * offer modifier id from preferences. The second reacts to the active subscription: it starts a
 * network fetch of trial-extension and renewal modifiers, or clears them when the subscription
 * does not qualify. The third mirrors the user. After each fetch, prepareCurrentTariffModifier
 * picks one current modifier per type from the loaded lists. Lists and selections are exposed as
 * StateFlows, while progress and errors go out on SharedFlows that have no replay, so a collector
 * only sees events emitted after it subscribes.
 */
package ru.lorveren.moretv.subscription_manager.mobile.repositories

import android.annotation.SuppressLint
import android.util.Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.annotations.SubscriptionModifierType
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.PaymentType
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription_manager.api.repositories.ExecuteModifierState
import ru.lorveren.moretv.subscription_manager.api.repositories.FetchModifiersState
import ru.lorveren.moretv.subscription_manager.api.repositories.SubscriptionModifierRepository
import ru.lorveren.moretv.subscription_manager.mobile.network.CheckSubscriptionModifiersRequest
import ru.lorveren.moretv.subscription_manager.mobile.network.ExecuteSubscriptionModifiersRequest
import ru.lorveren.moretv.user_api.User
import ru.lorveren.moretv.user_api.UserService

/**
 * The constructor is private, so callers get the instance through getInstance; coroutines launched
 * here run in the EntityScope built on Dispatchers.IO.
 */
class SubscriptionModifierRepositoryImpl private constructor(
    userService: UserService,
    private val purchaseService: PurchaseService,
    private val preferencesStorageRepository: PreferencesStorageRepository
) : SubscriptionModifierRepository, CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * Job from the last fetchModifiers(subscriptionId) call; it is cancelled before a new one
     * starts, so only the newest subscription's fetch keeps running.
     */
    private var fetchAllModifiersJob: Job? = null

    /**
     * Mirrors userService.userState through the collector in init.
     */
    private val _userState: MutableStateFlow<User?> = MutableStateFlow(null)
    /**
     * Last value seen from activeSubscriptionState, written after the fetch has been launched or
     * the states cleared.
     */
    private val _subscriptionState: MutableStateFlow<PaymentSubscriptionV3?> = MutableStateFlow(null)

    /* состояние фетча модификаторов*/
    private val _fetchModifiersState: MutableSharedFlow<FetchModifiersState> = MutableSharedFlow()


    /* id текущего оффер модификатора из preferences*/
    private var currentOfferModifierId : Int? = null

    /* состояния триал модификатора*/
    private val _trialModifiersState: MutableStateFlow<List<TariffModifier>?> = MutableStateFlow(null)
    /**
     * The single trial modifier chosen from _trialModifiersState by isValidTrialExtension, or
     * null.
     */
    private val _currentTrialModifierState: MutableStateFlow<TariffModifier?> = MutableStateFlow(null)
    /**
     * Progress, Success and Error events for executing a TRIAL_EXTENSION modifier.
     */
    private val _executeTrialModifierState: MutableSharedFlow<ExecuteModifierState> = MutableSharedFlow()

    /* состояния оффер модификации (продление подписки)*/
    /* модификатор не один, а возможно много, поэтому список*/
    private val _offerModifiersState: MutableStateFlow<List<TariffModifier>?> = MutableStateFlow(null)
    /**
     * The renewal modifier whose modifier id equals currentOfferModifierId, or null.
     */
    private val _currentOfferModifiersState: MutableStateFlow<TariffModifier?> = MutableStateFlow(null)
    /**
     * Progress, Success and Error events for executing a SUBSCRIPTION_RENEW modifier.
     */
    private val _executeOfferModifierState: MutableSharedFlow<ExecuteModifierState> = MutableSharedFlow()

    /**
     * Read-only views over the mutable flows above; only this class can emit to them.
     */
    override val fetchModifiersState: SharedFlow<FetchModifiersState> = _fetchModifiersState.asSharedFlow()
    override val trialModifiersState: StateFlow<List<TariffModifier>?> = _trialModifiersState.asStateFlow()
    override val currentTrialModifierState: StateFlow<TariffModifier?> = _currentTrialModifierState.asStateFlow()
    override val executeTrialModifierState: SharedFlow<ExecuteModifierState> = _executeTrialModifierState.asSharedFlow()
    override val offerModifiersState: StateFlow<List<TariffModifier>?> = _offerModifiersState.asStateFlow()
    override val currentOfferModifierState: StateFlow<TariffModifier?> = _currentOfferModifiersState.asStateFlow()
    override val executeOfferModifierState: SharedFlow<ExecuteModifierState> = _executeOfferModifierState.asSharedFlow()

    /**
     * These collectors start when the instance is built and run in this class's scope.
     */
    init {
        preferencesStorageRepository.observeOfferModifierId()
            .onEach {
                currentOfferModifierId = it
                // Re-selects only when a renewal list is already loaded; if the list is not loaded
                // yet, the fetch pass makes the selection itself later. A null id leaves the
                // current selection as it was.
                if (currentOfferModifierId != null && offerModifiersState.value?.isNotEmpty() == true) {
                    prepareCurrentTariffModifier("SUBSCRIPTION_RENEW")
                }
            }.launchIn(this)

        purchaseService.activeSubscriptionState
            .onEach { subscription ->
                if (subscription != null && isValidForSubscriptionModifier(subscription)) {
                    // This call only launches a job and returns, so _subscriptionState is updated
                    // before the modifiers arrive.
                    fetchModifiers(subscription.id)
                } else {
                    _trialModifiersState.emit(null)
                    _currentTrialModifierState.emit(null)
                    _offerModifiersState.emit(null)
                    _currentOfferModifiersState.emit(null)
                }
                // Emitted on both branches, after the fetch launch or the clearing.
                _subscriptionState.emit(subscription)
            }.launchIn(this)

        userService.userState
            .onEach { _userState.emit(it) }
            .launchIn(this)
    }

    /**
     * Snapshot of the selected renewal modifier at the moment it is read.
     */
    override val currentOfferModifier: TariffModifier?
        get() = _currentOfferModifiersState.value

    /**
     * Snapshot of the selected trial modifier at the moment it is read.
     */
    override val currentTrialModifier: TariffModifier?
        get() = _currentTrialModifierState.value

    override suspend fun executeModifier(@SubscriptionModifierType modifierType: String, subscriptionId: Int?, modifierId: Int?) {
        withContext(Dispatchers.IO) {
            // Any type other than the two known strings returns at once, with no event on either
            // flow.
            val mutableState = when (modifierType) {
                "TRIAL_EXTENSION" -> _executeTrialModifierState
                "SUBSCRIPTION_RENEW" -> _executeOfferModifierState
                else -> return@withContext
            }
            try {
                mutableState.emit(ExecuteModifierState.Progress)
                // Missing ids give Progress followed by Error(404), with no network call.
                if (subscriptionId == null || modifierId == null) {
                    mutableState.emit(ExecuteModifierState.Error(errorCode = 404))
                    return@withContext
                }
                val response = ExecuteSubscriptionModifiersRequest(subscriptionId)
                    .executeModifiers(modifierId)

                // A response with no subscriptionModifier counts as failure and gives Error(-1).
                if (response.subscriptionModifier == null) {
                    mutableState.emit(ExecuteModifierState.Error(errorCode = -1))
                    return@withContext
                }
                // Waits 2000 ms before re-reading the active subscription; Success is emitted only
                // after fetchActiveSubscription returns.
                delay(TimeUnit.SECONDS.toMillis(2))
                purchaseService.fetchActiveSubscription()

                mutableState.emit(ExecuteModifierState.Success)
            } catch (e: Exception) {
                // Any exception, including one from the emits above, ends with an Error carrying
                // the toErrorCode mapping.
                mutableState.emit(ExecuteModifierState.Error(errorCode = e.toErrorCode()))
            }
        }
    }

    /**
     * Does the same work as fetchModifiers(subscriptionId) but for a single type, and runs in the
     * caller's coroutine instead of a cancellable job. Success is emitted even when nothing was
     * fetched, for example when the trial flag is off or the type is unknown.
     */
    @SuppressLint("LongLogTag")
    private suspend fun fetchAndPrepareModifiers(@SubscriptionModifierType type: String, subscriptionId: Int) {
        withContext(Dispatchers.IO) {
            Log.d(TAG, "fetchAndPrepareModifiers: type = $type, id: $subscriptionId")
            try {
                _fetchModifiersState.emit(FetchModifiersState.Progress)

                // The trial fetch happens only when the remote setting "trialExtensionAvailable"
                // reads true; a failed read becomes null through getOrNull and skips the trial
                // fetch.
                if (type == "TRIAL_EXTENSION") {
                    // получаем флаг возможности продления триала
                    val remoteValue = SettingRiddlerRequest("trialExtensionAvailable").read().getOrNull()
                    /* Если флаг продления true*/
                    if (remoteValue?.getValueBoolean() == true) {
                        fetchModifiers("TRIAL_EXTENSION", subscriptionId)
                        prepareCurrentTariffModifier("TRIAL_EXTENSION")
                    }
                }

                if (type == "SUBSCRIPTION_RENEW") {
                    fetchModifiers("SUBSCRIPTION_RENEW", subscriptionId)
                    prepareCurrentTariffModifier("SUBSCRIPTION_RENEW")
                }
                _fetchModifiersState.emit(FetchModifiersState.Success)
            } catch (e: Exception) {
                _fetchModifiersState.emit(FetchModifiersState.Error(e.toErrorCode()))
            }
        }
    }

    @SuppressLint("LongLogTag")
    private suspend fun fetchModifiers(@SubscriptionModifierType type: String, subscriptionId: Int) {
        Log.d(TAG, "fetchModifiers: $type, subscriptionId: $subscriptionId")
        withContext(Dispatchers.IO) {
            val modifiersResponse = CheckSubscriptionModifiersRequest().fetchSubscriptionModifiers(subscriptionId, type)
            // For any type other than the two known ones, the response is fetched but then
            // discarded.
            if (type == "TRIAL_EXTENSION") {
                _trialModifiersState.emit(modifiersResponse)
            } else if (type == "SUBSCRIPTION_RENEW") {
                _offerModifiersState.emit(modifiersResponse)
            }
        }
    }

    /**
     * Full refresh for one subscription: an optional trial fetch, then a renewal fetch that always
     * runs, with the selection made after each list loads.
     */
    private fun fetchModifiers(subscriptionId: Int) {
        fetchAllModifiersJob?.cancel()
        fetchAllModifiersJob = launch(Dispatchers.IO) {
            try {
                _fetchModifiersState.emit(FetchModifiersState.Progress)

                // получаем флаг возможности продления триала
                val remoteValue = SettingRiddlerRequest("trialExtensionAvailable").read().getOrNull()
                /* Если флаг продления true*/
                if (remoteValue?.getValueBoolean() == true) {
                    fetchModifiers("TRIAL_EXTENSION", subscriptionId)
                    prepareCurrentTariffModifier("TRIAL_EXTENSION")
                }

                // The renewal fetch does not depend on the trial flag, but if the trial fetch
                // throws, it is skipped and the error is reported instead.
                fetchModifiers("SUBSCRIPTION_RENEW", subscriptionId)
                prepareCurrentTariffModifier("SUBSCRIPTION_RENEW")

                _fetchModifiersState.emit(FetchModifiersState.Success)
            } catch (e: Exception) {
                _fetchModifiersState.emit(FetchModifiersState.Error(e.toErrorCode()))
            }
        }
    }

    /**
     * Selection reads whatever lists are loaded at the time, so it must run after the matching
     * fetchModifiers call. A null list gives a null selection.
     */
    private suspend fun prepareCurrentTariffModifier(type: String) {
        if (type == "TRIAL_EXTENSION") {
            _currentTrialModifierState.emit(_trialModifiersState.value?.find { it.isValidTrialExtension() })

        } else if (type == "SUBSCRIPTION_RENEW") {
            /* фильтруем только по id модификатора*/
            val filterCondition: (TariffModifier) -> Boolean = {
                it.modifier?.id == currentOfferModifierId
            }
            _currentOfferModifiersState.emit(_offerModifiersState.value?.find(filterCondition))
        }
    }

    /**
     * Maps an exception to a code. An ApiError with httpCode 500 gives 500, and a null httpCode
     * gives -1. NetworkNotAvailable gives 0, and any other exception gives -1.
     */
    private fun Exception.toErrorCode() : Int {
        return when (this) {
            is ApiError -> {
                httpCode ?: -1
            }
            is ApiErrors -> {
                httpCode ?: -1
            }
            is MoreTvNetworkException -> {
                httpCode ?: -1
            }
            is ApiFixedError.NetworkNotAvailable -> {
                0
            }
            else -> {
                -1
            }
        }
    }

    /**
     * @return true - если подписка относится к мап платежам
     * и имеет автоматическое продление */
    private fun isValidForSubscriptionModifier(subscription: PaymentSubscriptionV3): Boolean {
        // Both conditions must hold: an auto-renewing subscription paid another way, or a
        // MAP_PAYMENTS subscription without auto-renewal, is rejected.
        return subscription.isAutoRenewing && subscription.paymentMethodType == PaymentType.MAP_PAYMENTS
    }


    companion object {
        /**
         * Holds the single instance for as long as the companion object lives.
         */
        private var instance : SubscriptionModifierRepositoryImpl? = null
        private const val TAG = "#modifier_repo"

        fun getInstance(
            userService: UserService,
            purchaseService: PurchaseService,
            preferencesStorageRepository: PreferencesStorageRepository
        ): SubscriptionModifierRepositoryImpl {
            // Only the first call builds the instance, so the arguments passed to later calls are
            // ignored.
            return instance ?: SubscriptionModifierRepositoryImpl(
                userService,
                purchaseService,
                preferencesStorageRepository
            ).also {
                instance = it
            }
        }
    }
}
