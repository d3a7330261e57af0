/*
 * Tells whether the new modals order may be used, based on the value kept in preferences storage.
 */
package ru.lorveren.moretv.subscription.prolongation.domain.useCases

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class CanChangeModalsOrderUseCase(private val preferencesStorageRepository: PreferencesStorageRepository) {

    suspend operator fun invoke(): Boolean {
        // With no stored order the safe call yields null, and null == true is false.
        return preferencesStorageRepository.getNewModalsOrder()?.canUseNewModalOrder() == true
    }

}
