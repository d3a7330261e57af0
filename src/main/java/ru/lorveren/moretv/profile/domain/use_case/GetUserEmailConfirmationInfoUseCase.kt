/*
 * Turns the user state flow into an email confirmation status. A null user and a null confirmation
 * flag both map to NonConfirmed, because only an explicit true counts as confirmed.
 */
package ru.lorveren.moretv.profile.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

import ru.lorveren.moretv.profile.domain.model.EmailConfirmationInfo
import ru.lorveren.moretv.user_api.UserService

class GetUserEmailConfirmationInfoUseCase(private val userService: UserService) {

    operator fun invoke(): Flow<EmailConfirmationInfo> = userService.userState
        .mapLatest { user -> if (user?.isEmailConfirmed == true) EmailConfirmationInfo.Confirmed else EmailConfirmationInfo.NonConfirmed }
}
