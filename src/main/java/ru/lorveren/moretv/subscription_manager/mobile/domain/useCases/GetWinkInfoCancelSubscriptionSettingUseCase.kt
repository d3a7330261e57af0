/*
 * Reads the stored cancel-subscription setting and returns it only when it is active and its
 * winkUrl is not empty. Otherwise it returns null, as it also does when nothing is stored.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import ru.lorveren.moretv.common.models.WinkInfoCancelSubscriptionSetting
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class GetWinkInfoCancelSubscriptionSettingUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository
) {

    suspend operator fun invoke(): WinkInfoCancelSubscriptionSetting? {
        return preferencesStorageRepository.getWinkInfoCancelSubscription()?.takeIf { it.active && it.winkUrl.isNotEmpty() }
    }
}
