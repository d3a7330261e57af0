/*
 * Adapts the common card-purchase interactor to the old paywall's state types. Calls are forwarded
 * unchanged, while the two state flows are mapped case by case into old-package states and
 * re-shared as StateFlows in this adapter's own coroutine scope on Dispatchers.IO. The mapped
 * flows start collecting at construction and keep running until onCleared, so the owner must call
 * it when finished.
 */
package ru.lorveren.moretv.paywall.mobile.domain.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.BuyWithMapState
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.SubscriptionState
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.paywall.common.domain.interactors.BuyMapSubscriptionInteractor as CommonBuyMapSubscriptionInteractor
import ru.lorveren.moretv.paywall.common.states.BuyWithMapState as CommonBuyWithMapState
import ru.lorveren.moretv.paywall.common.states.SubscriptionState as CommonSubscriptionState

/**
 * Card purchase for the old paywalls (presentation.old and the old player paywall): the purchase
 * flow of paywall.common's interactor, published in the old states.
 */
class BuyMapSubscriptionInteractor(
    private val interactor: CommonBuyMapSubscriptionInteractor,
) : CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * Passed through as is, because Product needs no mapping; no extra collector is started for
     * it.
     */
    val showTrialNotAvailable: SharedFlow<Product> = interactor.showTrialNotAvailable

    /**
     * SharingStarted.Eagerly starts collecting at construction. The initial value is the common
     * flow's current value, mapped right away, so readers see a valid old state before the first
     * emission has been mapped; buyWithMapState below works the same way.
     */
    val subscriptionState: StateFlow<SubscriptionState> = interactor.subscriptionState
        .map { it.toOld() }
        .stateIn(this, SharingStarted.Eagerly, interactor.subscriptionState.value.toOld())

    val buyWithMapState: StateFlow<BuyWithMapState> = interactor.buyWithMapState
        .map { it.toOld() }
        .stateIn(this, SharingStarted.Eagerly, interactor.buyWithMapState.value.toOld())

    suspend fun buySubscriptionWithMap(product: Product) = interactor.buySubscription(product)

    suspend fun continueBuy(product: Product) = interactor.continueBuy(product)

    suspend fun resetBuySubscription() = interactor.resetBuySubscription()

    suspend fun loginWait() = interactor.loginWait()

    suspend fun loginEnd(isSuccess: Boolean) = interactor.loginEnd(isSuccess)

    suspend fun buyWait() = interactor.buyWait()

    suspend fun buyEnd() = interactor.buyEnd()

    /**
     * The wrapped interactor is cleared first, then cancel stops this scope's two eager
     * collectors; after that the mapped flows keep their last value but no longer follow the
     * common ones.
     */
    fun onCleared() {
        interactor.onCleared()
        cancel()
    }
}

/**
 * The when has no else branch, so a new common state will not compile until it is mapped here.
 */
private fun CommonSubscriptionState.toOld(): SubscriptionState = when (this) {
    CommonSubscriptionState.Bought -> SubscriptionState.Bought
    CommonSubscriptionState.Restored -> SubscriptionState.Restored
    CommonSubscriptionState.Undefine -> SubscriptionState.Undefine
}

/**
 * States that carry a product keep it, for example common AuthStepWait(p) becomes old
 * AuthStepWait(p); BuySubscriptionWait and BuySubscriptionEnd map object to object.
 */
private fun CommonBuyWithMapState.toOld(): BuyWithMapState = when (this) {
    CommonBuyWithMapState.Undefine -> BuyWithMapState.Undefine
    is CommonBuyWithMapState.NoSubscription -> BuyWithMapState.NoSubscription(product)
    is CommonBuyWithMapState.WaitUserSubscription -> BuyWithMapState.WaitUserSubscription(product)
    is CommonBuyWithMapState.UserSubscriptionUpdated -> BuyWithMapState.UserSubscriptionUpdated(product)
    is CommonBuyWithMapState.AuthStepStart -> BuyWithMapState.AuthStepStart(product)
    is CommonBuyWithMapState.AuthStepWait -> BuyWithMapState.AuthStepWait(product)
    is CommonBuyWithMapState.AuthStepEnd -> BuyWithMapState.AuthStepEnd(product)
    is CommonBuyWithMapState.BuySubscriptionStart -> BuyWithMapState.BuySubscriptionStart(product)
    CommonBuyWithMapState.BuySubscriptionWait -> BuyWithMapState.BuySubscriptionWait
    CommonBuyWithMapState.BuySubscriptionEnd -> BuyWithMapState.BuySubscriptionEnd
}
