/*
 * Passes the stored Wink shelf setting straight through, without the enabled or project-list
 * checks that the other use cases apply.
 */
package ru.lorveren.moretv.wink.shelf.domain.useCases

import ru.lorveren.moretv.common.models.WinkShelfSetting
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class GetWinkShelfSettingUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository,
) {

    suspend operator fun invoke(): WinkShelfSetting? {
        return preferencesStorageRepository.getWinkShelfSetting()
    }
}
