/*
 * Logs out the user held by Interactive through the auth service, then clears the stored record of
 * sent email confirmations, suspending on each step in that order.
 */
package ru.lorveren.moretv.profile.domain.use_case

import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.profile.domain.EmailConfirmationRepository

class LogoutUseCase(
    private val authService: AuthService,
    private val emailConfirmationRepository: EmailConfirmationRepository
) {
    suspend operator fun invoke() {
        authService.logout(Interactive.user)
        emailConfirmationRepository.resetSentConfirmationInfo()
    }
}
