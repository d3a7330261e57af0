/*
 * Reports, through a suspend call to the email confirmation repository, whether a confirmation
 * email has already been sent.
 */
package ru.lorveren.moretv.profile.domain.use_case

import ru.lorveren.moretv.profile.domain.EmailConfirmationRepository

class IsEmailConfirmationSentUseCase(private val emailConfirmationRepository: EmailConfirmationRepository) {

    suspend operator fun invoke(): Boolean = emailConfirmationRepository.isEmailConfirmationSent()
}
