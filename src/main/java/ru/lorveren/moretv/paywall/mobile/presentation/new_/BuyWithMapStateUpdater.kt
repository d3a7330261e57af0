package ru.lorveren.moretv.paywall.mobile.presentation.new_

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.lorveren.moretv.paywall.common.states.BuyWithMapState

// Bound reference to PaywallViewModel.updateBuyWithMapState
internal class BuyWithMapStateUpdater(paywallViewModel: PaywallViewModel) :
    FunctionReferenceImpl(2, paywallViewModel, PaywallViewModel::class.java, "updateBuyWithMapState", "updateBuyWithMapState(Lru/lorveren/moretv/paywall/common/states/BuyWithMapState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (BuyWithMapState) -> Unit {

    /**
     * The cast holds because the receiver is always the view model given to the constructor.
     * invoke suspends until updateBuyWithMapState returns.
     */
    override suspend fun invoke(state: BuyWithMapState) {
        (receiver as PaywallViewModel).updateBuyWithMapState(state)
    }
}
