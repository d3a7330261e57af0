package ru.lorveren.moretv.paywall.mobile.presentation.new_

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.lorveren.moretv.paywall.common.states.SubscriptionState

// Bound reference to PaywallViewModel.updateSubscriptionState
internal class SubscriptionStateUpdater(paywallViewModel: PaywallViewModel) :
    FunctionReferenceImpl(2, paywallViewModel, PaywallViewModel::class.java, "updateSubscriptionState", "updateSubscriptionState(Lru/lorveren/moretv/paywall/common/states/SubscriptionState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (SubscriptionState) -> Unit {

    /**
     * The cast holds because the receiver is always the view model given to the constructor.
     * invoke suspends until updateSubscriptionState returns.
     */
    override suspend fun invoke(state: SubscriptionState) {
        (receiver as PaywallViewModel).updateSubscriptionState(state)
    }
}
