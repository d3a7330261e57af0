/*
 * Exposes the subscription modifier repository's flow of offer-modifier execution states as a
 * callable use case, returning that shared flow without transforming it.
 */
package ru.lorveren.moretv.profile.domain.use_case

import kotlinx.coroutines.flow.SharedFlow
import ru.lorveren.moretv.subscription_manager.api.repositories.ExecuteModifierState
import ru.lorveren.moretv.subscription_manager.api.repositories.SubscriptionModifierRepository

class GetExecuteSaleStateUseCase(
	private val subscriptionModifierRepository: SubscriptionModifierRepository
) {
	operator fun invoke(): SharedFlow<ExecuteModifierState> =
		subscriptionModifierRepository.executeOfferModifierState
}
