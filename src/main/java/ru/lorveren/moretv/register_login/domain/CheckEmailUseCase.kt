/*
 * Lets callers invoke the repository's email check directly, returning its Boolean unchanged.
 */
package ru.lorveren.moretv.register_login.domain

import ru.lorveren.moretv.authorization.domain.AuthRepository

class CheckEmailUseCase(
    private val authRepository: AuthRepository
) {

    suspend operator fun invoke(email: String): Boolean = authRepository.checkEmail(email = email)
}
