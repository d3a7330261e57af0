/*
 * Reports whether the new modal order may be used by reading the stored order and deferring to its
 * own canUseNewModalOrder check.
 */
package ru.lorveren.moretv.subscription.offer.domain.useCases

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class CanChangeModalsOrderUseCase(
	private val preferencesStorageRepository: PreferencesStorageRepository,
) {

	suspend operator fun invoke(): Boolean =
		when (val order = preferencesStorageRepository.getNewModalsOrder()) {
			// With no stored order, the answer is false.
			null -> false
			else -> order.canUseNewModalOrder()
		}
}
