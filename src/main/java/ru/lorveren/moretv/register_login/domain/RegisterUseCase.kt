package ru.lorveren.moretv.register_login.domain

import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import ru.lorveren.moretv.authorization.domain.AuthRepository

class RegisterUseCase(
    private val authRepository: AuthRepository
) {

    private val random = SecureRandom().asKotlinRandom()

    // 12 random characters out of digits and latin letters
    private fun generatePassword(): String = (1..12).map {
        (('0'..'9') + ('a'..'z') + ('A'..'Z')).let {
            // 62 symbols per position, so 12 characters give about 71 bits (12 × log2 62).
            it[random.nextInt(
                from = 0,
                until = it.size
            )]
        }
    }
        .joinToString("")

    /**
     * The caller never supplies a password: a fresh random one is generated per call, with
     * isWoPassword always true.
     */
    suspend operator fun invoke(email: String) = authRepository.register(
        email = email,
        password = generatePassword(),
        isWoPassword = true
    )
}
