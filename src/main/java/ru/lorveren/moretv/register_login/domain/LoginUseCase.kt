package ru.lorveren.moretv.register_login.domain

import ru.lorveren.moretv.authorization.domain.AuthRepository

class LoginUseCase(
    private val authRepository: AuthRepository
) {

    /**
     * The email and password go to the repository as they are; the result is returned as the
     * repository gives it.
     */
    suspend operator fun invoke(email: String, password: String) = authRepository.loginViaLoginPassword(
        email = email,
        password = password
    )
}
