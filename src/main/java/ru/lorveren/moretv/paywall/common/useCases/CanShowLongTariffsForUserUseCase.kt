/*
 * Decides whether long tariffs may be offered: when the stored all-users setting allows them, the
 * answer is true for everyone, otherwise only for users who are not anonymous.
 */
package ru.lorveren.moretv.paywall.common.useCases

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.user_api.UserService

class CanShowLongTariffsForUserUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val userService: UserService,
) {

    suspend operator fun invoke(): Boolean {
        // True when the setting is missing or its check is not true.
        val canShowPaywallWithLongTariffs =
            preferencesStorageRepository.getAllowLongTariffsForAllUsers()?.canShowPaywallWithLongTariffs() != true

        // Example: setting absent and anonymous user gives true, then isUserAnonymous() true,
        // negated to false.
        val shouldNotShowPaywallForLongTariffs = when (canShowPaywallWithLongTariffs) {
            true -> userService.isUserAnonymous()
            false -> false
        }.not()

        return shouldNotShowPaywallForLongTariffs
    }
}
