/*
 * Forwards an email unchanged to the repository's resetPassword and returns whatever that suspend
 * call returns.
 */
package ru.lorveren.moretv.register_login.domain

import ru.lorveren.moretv.authorization.domain.AuthRepository

class ResetPasswordUseCase(
    private val authRepository: AuthRepository
) {

    suspend operator fun invoke(email: String) = authRepository.resetPassword(email)
}
