/*
 * Sends an email confirmation request and remembers the address it went to, so the sent state
 * holds only while the current user's email stays the same.
 */
package ru.lorveren.moretv.profile.data

import ru.lorveren.moretv.common.modules.profile.network.EmailResendRequest
import ru.lorveren.moretv.profile.domain.EmailConfirmationRepository
import ru.lorveren.moretv.user_api.UserService

internal class EmailConfirmationRepositoryImpl(
    private val userService: UserService,
) : EmailConfirmationRepository {
    private var emailSentToEmail: String? = null
    override fun isEmailConfirmationSent(): Boolean {
        return emailSentToEmail != null && emailSentToEmail == userService.currentUser?.email
    }

    override suspend fun sendConfirmation() {
        val email = userService.currentUser?.email ?: return
        // Recorded before the request, so a failed send still counts as sent until reset.
        emailSentToEmail = email
        EmailResendRequest().process().getOrThrow()
    }

    override fun resetSentConfirmationInfo() {
        emailSentToEmail = null
    }
}
