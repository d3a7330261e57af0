/*
 * Reports whether the long-term tariff block may be shown, using the BlockLongTermTariff settings
 * read from preferences storage.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import ru.lorveren.moretv.common.models.remote.BlockLongTermTariff
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class CanShowLongTariffBlockUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository
) {
    suspend operator fun invoke(): Boolean {
        val blockLongTermTariff: BlockLongTermTariff? = preferencesStorageRepository.getBlockLongTermTariff()
        // If no settings are stored, the result is false, and canShowBlock is only called when a
        // value exists.
        return blockLongTermTariff != null && blockLongTermTariff.canShowBlock()
    }
}
