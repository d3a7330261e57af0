/*
 * Maps the observed subscription stream to hold screen info, built by
 * getHoldBlockScreenInfoUseCase for held subscriptions and null for any other value.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldBlockScreenInfo

class PrepareHoldInfoUseCase(
    private val observeSubscriptionUseCase: ObserveSubscriptionUseCase,
    internal val getHoldBlockScreenInfoUseCase: GetHoldBlockScreenInfoUseCase
) {
    // Emits hold screen info only while the subscription is on hold
    operator fun invoke(): Flow<HoldBlockScreenInfo?> =
        observeSubscriptionUseCase().map { paymentSubscription ->
            if (paymentSubscription?.isHold == true) {
                // Null fails the isHold == true check, so paymentSubscription is smart-cast to
                // non-null here.
                getHoldBlockScreenInfoUseCase.invoke(paymentSubscription)
            } else null
        }
}
