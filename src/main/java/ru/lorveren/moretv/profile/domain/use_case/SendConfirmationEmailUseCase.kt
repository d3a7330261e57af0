/*
 * Asks the email confirmation repository to send a confirmation email, suspending until that call
 * returns.
 */
package ru.lorveren.moretv.profile.domain.use_case

import ru.lorveren.moretv.profile.domain.EmailConfirmationRepository

class SendConfirmationEmailUseCase(
    private val emailConfirmationRepository: EmailConfirmationRepository
) {
    suspend operator fun invoke() {
        emailConfirmationRepository.sendConfirmation()
    }
}
