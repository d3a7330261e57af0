package ru.lorveren.moretv.paywall.mobile.presentation.new_

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.lorveren.moretv.paywall.common.states.RestoreSubscriptionState

// Bound reference to PaywallViewModel.updateRestoreSubscriptionState
internal class RestoreSubscriptionStateUpdater(paywallViewModel: PaywallViewModel) :
    FunctionReferenceImpl(2, paywallViewModel, PaywallViewModel::class.java, "updateRestoreSubscriptionState", "updateRestoreSubscriptionState(Lru/lorveren/moretv/paywall/common/states/RestoreSubscriptionState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (RestoreSubscriptionState) -> Unit {

    /**
     * The cast holds because the receiver is always the view model given to the constructor.
     * invoke suspends until updateRestoreSubscriptionState returns before taking the next state.
     */
    override suspend fun invoke(state: RestoreSubscriptionState) {
        (receiver as PaywallViewModel).updateRestoreSubscriptionState(state)
    }
}
