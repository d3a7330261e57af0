/*
 * Exposes the stored offer modifier id as a Flow read from preferences storage.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class ObserveOfferModifierUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository
) {
    /**
     * Each call returns the repository's flow. It can emit null when no id is stored.
     */
    operator fun invoke(): Flow<Int?> {
        return preferencesStorageRepository.observeOfferModifierId()
    }
}
