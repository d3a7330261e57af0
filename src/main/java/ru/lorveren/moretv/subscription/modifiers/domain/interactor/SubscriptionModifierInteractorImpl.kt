/*
 * Holds the fetched tariff modifier lists and the modifiers picked from them as state flows that
 * callers read through the observe and get methods. Each subscription the observer emits either
 * starts a fetch of trial-extension and then subscription-renew modifiers, when the subscription
 * qualifies, or clears every modifier state. The picked modifiers come from matching stored ids
 * against the fetched lists in prepareCurrentTariffModifier. That matching must run again whenever
 * either the ids or the lists change. executeModifier applies one modifier and then calls
 * fetchSubscriptionUseCase.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.interactor

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.models.CancelAutoRenewSubscriptionModifiersSetting
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.purchase_api.annotations.SubscriptionModifierType
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.PaymentType
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ExecuteModifierUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.FetchModifiersUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.FetchSubscriptionUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ObserveOfferGamificationUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ObserveOfferModifierUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ObserveSubscriptionUseCase

/**
 * The delegated EntityScope on Dispatchers.IO is the scope in which the init observers and the
 * fetch job are launched.
 */
class SubscriptionModifierInteractorImpl(
    private val fetchModifiersUseCase: FetchModifiersUseCase,
    private val fetchSubscriptionUseCase: FetchSubscriptionUseCase,
    private val executeModifierUseCase: ExecuteModifierUseCase,
    observeOfferModifierUseCase: ObserveOfferModifierUseCase,
    observeSubscriptionUseCase: ObserveSubscriptionUseCase,
    observeOfferGamificationUseCase: ObserveOfferGamificationUseCase
) : SubscriptionModifierInteractor, CoroutineScope by EntityScope(Dispatchers.IO) {

    private val _subscriptionState = MutableStateFlow<PaymentSubscriptionV3?>(null)

    /**
     * Null before any fetch and after the subscription stops qualifying.
     */
    private val _trialModifiersState = MutableStateFlow<List<TariffModifier>?>(null)
    /**
     * Picked from the trial list by currentCancelProlongationModifierId.
     */
    private val _currentCancelTrialModifierState = MutableStateFlow<TariffModifier?>(null)

    /**
     * The three states below are all derived from this list by id in prepareCurrentTariffModifier.
     */
    private val _offerModifiersState = MutableStateFlow<List<TariffModifier>?>(null)
    private val _currentOfferModifierState = MutableStateFlow<TariffModifier?>(null)
    private val _currentCancelOfferModifierState = MutableStateFlow<TariffModifier?>(null)
    private val _currentOfferGamificationModifierState = MutableStateFlow<TariffModifier?>(null)

    /**
     * Kept so that a newer subscription emission cancels an unfinished fetch, and older results
     * cannot overwrite the lists after that.
     */
    private var fetchAllModifiersJob: Job? = null

    /**
     * While an id is null, the firstOrNull lookups match only entries whose modifier or id is
     * null, so they usually yield null.
     */
    private var currentOfferModifierId: Int? = null
    private var currentOfferGamificationModifierId: Int? = null
    private var currentCancelProlongationModifierId: Int? = null
    private var currentCancelOneMonthOfferModifierId: Int? = null

    init {
        observeSubscriptionUseCase()
            .onEach {
                // A subscription that is null or fails the checks clears all six modifier states,
                // so modifiers from an earlier subscription are not left visible.
                if (it != null && isValidForSubscriptionModifier(it)) {
                    fetchModifiers(subscriptionId = it.id)
                } else {
                    _trialModifiersState.emit(null)
                    _currentCancelTrialModifierState.emit(null)
                    _offerModifiersState.emit(null)
                    _currentOfferModifierState.emit(null)
                    _currentCancelOfferModifierState.emit(null)
                    _currentOfferGamificationModifierState.emit(null)
                }

                // The fetch above runs in its own job, so the subscription state can update before
                // the lists do.
                _subscriptionState.emit(it)
            }.launchIn(this)

        // combine runs again when either the stored offer id or the list changes. While the list
        // is null or empty, the new id is not stored at all.
        combine(
            observeOfferModifierUseCase(),
            observeOfferModifiers()
        ) { offerModifierId, value ->
            if (value?.isNotEmpty() == true) {
                currentOfferModifierId = offerModifierId
                prepareCurrentTariffModifier("SUBSCRIPTION_RENEW")
            }
        }.launchIn(this)

        // The gamification offer is picked the same way, by the modifier id stored for it.
        combine(
            observeOfferGamificationUseCase(),
            observeOfferModifiers()
        ) { gamificationModifierId, value ->
            if (value?.isNotEmpty() == true) {
                // Both combines call the same SUBSCRIPTION_RENEW preparation, so each one also
                // refreshes the other two renew selections.
                currentOfferGamificationModifierId = gamificationModifierId
                prepareCurrentTariffModifier("SUBSCRIPTION_RENEW")
            }
        }.launchIn(this)
    }

    override fun observeTrialModifiers(): Flow<List<TariffModifier>?> = _trialModifiersState.asStateFlow()
    override fun observeCurrentCancelTrialModifier(): Flow<TariffModifier?> = _currentCancelTrialModifierState.asStateFlow()

    override fun getTrialModifiers() = _trialModifiersState.value
    override fun getCurrentCancelTrialModifier() = _currentCancelTrialModifierState.value

    override fun observeOfferModifiers(): Flow<List<TariffModifier>?> = _offerModifiersState.asStateFlow()
    override fun observeCurrentOfferModifier(): Flow<TariffModifier?> = _currentOfferModifierState.asStateFlow()

    override fun getOfferModifiers() = _offerModifiersState.value
    override fun getCurrentOfferModifier() = _currentOfferModifierState.value
    override fun getCurrentCancelOfferModifier() = _currentCancelOfferModifierState.value

    override fun observeCurrentGamificationOfferModifier(): Flow<TariffModifier?> = _currentOfferGamificationModifierState.asStateFlow()
    override fun getCurrentOfferGamification() = _currentOfferGamificationModifierState.value

    /**
     * Returns null when the offer list is missing or when no entry has a benefits description
     * containing the text 25%.
     */
    override fun getCurrentOfferModifierWith25Percent(): TariffModifier? = getOfferModifiers()
        ?.find { modifier ->
            modifier.modifier?.benefits?.description?.contains("25%") == true
        }

    /**
     * A null setting clears both ids. The two preparations then apply the new ids to the lists
     * already fetched, with no refetch.
     */
    override suspend fun setCancelAutoRenewSubscriptionModifiers(modifiers: CancelAutoRenewSubscriptionModifiersSetting?) {
        currentCancelOneMonthOfferModifierId = modifiers?.oneMonthOfferModifierId
        currentCancelProlongationModifierId = modifiers?.prolongationModifierId

        prepareCurrentTariffModifier("SUBSCRIPTION_RENEW")
        prepareCurrentTariffModifier("TRIAL_EXTENSION")
    }

    override suspend fun executeModifier(subscriptionId: Int, modifierId: Int) {
        withContext(Dispatchers.IO) {
            // modifierId is passed by name and subscriptionId by position as the second argument.
            val result = executeModifierUseCase(modifierId = modifierId, subscriptionId)
            // the updated subscription is expected to carry the applied modifier
            result.subscriptionModifier!!

            // Reached only when the result carries a subscription modifier. Otherwise the !!
            // throws, and the refetch is skipped. The pause lasts two seconds before
            // fetchSubscriptionUseCase is called.
            delay(2000)
            fetchSubscriptionUseCase()
        }
    }

    /**
     * Fetches one modifier type. A type other than the two handled in the when is fetched, and its
     * result is dropped.
     */
    private suspend fun fetchModifiers(@SubscriptionModifierType modifierType: String, subscriptionId: Int) {
        Log.d(TAG, "fetchModifiers: $modifierType, subscriptionId: $subscriptionId")

        withContext(Dispatchers.IO) {
            val value = fetchModifiersUseCase(
                modifierType = modifierType,
                subscriptionId = subscriptionId
            )

            when (modifierType) {
                "TRIAL_EXTENSION" -> {
                    _trialModifiersState.emit(value)
                }

                "SUBSCRIPTION_RENEW" -> {
                    _offerModifiersState.emit(value)
                }
            }
        }
    }

    /**
     * Non-suspending entry point used from the subscription observer.
     */
    private fun fetchModifiers(subscriptionId: Int) {
        fetchAllModifiersJob?.cancel()

        fetchAllModifiersJob = launch(Dispatchers.IO) {
            // Steps run in order. If the trial fetch throws, the renew fetch is skipped, the error
            // is only logged, and both lists keep their previous values.
            try {
                // step1: prepare TRIAL_EXTENSION modifiers
                fetchModifiers(
                    modifierType = "TRIAL_EXTENSION",
                    subscriptionId = subscriptionId
                )
                // Runs right after its own list is emitted, so the trial selection never waits on
                // the renew fetch.
                prepareCurrentTariffModifier("TRIAL_EXTENSION")

                // step2: prepare SUBSCRIPTION_RENEW modifiers
                fetchModifiers(
                    modifierType = "SUBSCRIPTION_RENEW",
                    subscriptionId = subscriptionId
                )
                prepareCurrentTariffModifier("SUBSCRIPTION_RENEW")
            } catch (t: Throwable) {
                Log.d(TAG, "fetchModifiers error!", t)
            }
        }
    }

    /**
     * Must be called again after either the stored ids or the lists change, because selections are
     * stored values and are not recomputed on read.
     */
    private suspend fun prepareCurrentTariffModifier(@SubscriptionModifierType modifierType: String) {
        when (modifierType) {
            "TRIAL_EXTENSION" -> {
                // An entry must pass isValidTrialExtension and also match the id. When none does,
                // null is emitted.
                val activeTrialModifier = _trialModifiersState.value?.firstOrNull {
                    it.isValidTrialExtension() && it.modifier?.id == currentCancelProlongationModifierId
                }
                _currentCancelTrialModifierState.emit(activeTrialModifier)
            }

            "SUBSCRIPTION_RENEW" -> {
                // Read once, so all three selections come from the same list snapshot.
                val offerModifiers = _offerModifiersState.value

                val activeOfferModifier = offerModifiers?.firstOrNull { modifier ->
                    modifier.modifier?.id == currentOfferModifierId
                }

                val cancelOneMonthOfferModifier = offerModifiers?.firstOrNull { modifier ->
                    modifier.modifier?.id == currentCancelOneMonthOfferModifierId
                }

                // All three are emitted even when null, which clears any earlier selection.
                _currentOfferModifierState.emit(activeOfferModifier)
                _currentCancelOfferModifierState.emit(cancelOneMonthOfferModifier)
                _currentOfferGamificationModifierState.emit(
                    offerModifiers?.firstOrNull { it.modifier?.id == currentOfferGamificationModifierId }
                )
            }
        }
    }

    /**
     * All four checks must hold. For example, a subscription whose rounded duration is P1Y, or one
     * that already has a subscriptionModifier, gets no modifiers.
     */
    private fun isValidForSubscriptionModifier(subscription: PaymentSubscriptionV3): Boolean {
        return subscription.isAutoRenewing
                && subscription.paymentMethodType == PaymentType.MAP_PAYMENTS
                && subscription.subscriptionModifier == null
                && subscription.tariffDuration?.rounded == DURATION_1M
    }

    companion object {
        private const val TAG = "#modifier_repo"
        /**
         * ISO 8601 duration for one month, compared with tariffDuration.rounded.
         */
        private const val DURATION_1M = "P1M"
    }
}
