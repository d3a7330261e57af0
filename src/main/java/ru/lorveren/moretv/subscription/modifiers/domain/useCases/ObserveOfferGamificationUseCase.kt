/*
 * Streams the stored gamification offer modifier id straight from preferences, with no user or
 * timer filtering.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import kotlinx.coroutines.flow.Flow

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class ObserveOfferGamificationUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository,
) {
    operator fun invoke(): Flow<Int> = preferencesStorageRepository.observeOfferGamificationModifierId()
}
