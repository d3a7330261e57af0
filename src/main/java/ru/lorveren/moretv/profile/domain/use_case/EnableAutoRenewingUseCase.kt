/*
 * Turns on subscription auto-renewal by handing the call straight to the auto-renewing repository.
 */
package ru.lorveren.moretv.profile.domain.use_case

import ru.lorveren.moretv.profile.domain.AutoRenewingRepository

class EnableAutoRenewingUseCase(private val autoRenewingRepository: AutoRenewingRepository) {
    suspend operator fun invoke() {
        autoRenewingRepository.enableAutorenewing()
    }
}
