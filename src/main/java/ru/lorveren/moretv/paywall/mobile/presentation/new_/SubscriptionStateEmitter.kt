package ru.lorveren.moretv.paywall.mobile.presentation.new_

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import ru.lorveren.moretv.paywall.common.states.SubscriptionState

// Bound reference to MutableStateFlow.emit, used as a collector of subscription states
internal class SubscriptionStateEmitter(mutableStateFlow: MutableStateFlow<SubscriptionState>) :
    FunctionReferenceImpl(2, mutableStateFlow, MutableStateFlow::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (SubscriptionState) -> Unit {

    /**
     * The receiver is stored untyped, hence the unchecked cast. It is always the flow given to the
     * constructor, and states equal to the current one are conflated.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(state: SubscriptionState) {
        (receiver as MutableStateFlow<SubscriptionState>).emit(state)
    }
}
