/*
 * Deletes the user's account through the API and maps the HTTP status to a result. On success it
 * also logs the user out through AuthService.
 */
package ru.lorveren.moretv.remove_account.data.repository

import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.remove_account.data.remote.RemoveAccountApi
import ru.lorveren.moretv.remove_account.domain.model.RemoveAccountResult
import ru.lorveren.moretv.remove_account.domain.repository.RemoveAccountRepository
import ru.lorveren.moretv.user_api.UserService

class RemoveAccountRepositoryImpl(
    private val api: RemoveAccountApi,
    private val authService: AuthService,
    private val userService: UserService
) : RemoveAccountRepository {

    override suspend fun removeAccount(): RemoveAccountResult {
        // Anonymous users get Default without any request being sent.
        if (userService.isUserAnonymous()) {
            return RemoveAccountResult.Error.Default
        }
        return runCatching {
            val response = api.removeAccount()
            when (response.code()) {
                // 204 means the account was deleted; logout runs before Success is returned.
                204 -> {
                    authService.logout(Interactive.user)
                    return RemoveAccountResult.Success
                }
                // 422 maps to HaveSubscription, so callers can tell this refusal apart from other
                // failures.
                422 -> {
                    return RemoveAccountResult.Error.HaveSubscription
                }
                else -> {
                    return RemoveAccountResult.Error.Default
                }
            }
        }.getOrElse {
            return RemoveAccountResult.Error.Default
        }
    }
}
