package ru.lorveren.moretv.modules.subscription.ui.player

import kotlinx.coroutines.flow.MutableStateFlow
import ru.lorveren.moretv.paywall.common.states.SubscriptionState

class SubscriptionStateEmitter(private val flow: MutableStateFlow<SubscriptionState>) {
    suspend operator fun invoke(subscriptionState: SubscriptionState) {
        // StateFlow drops a value equal to the current one, so collectors miss repeats.
        flow.emit(subscriptionState)
    }
}
