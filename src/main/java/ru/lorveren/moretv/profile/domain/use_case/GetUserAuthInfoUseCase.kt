/*
 * Maps each user state emission to the profile's authorization summary, using mapLatest so a newer
 * user value cancels unfinished mapping of an older one.
 */
package ru.lorveren.moretv.profile.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

import ru.lorveren.moretv.profile.domain.model.UserAuthInfo
import ru.lorveren.moretv.user_api.UserService

class GetUserAuthInfoUseCase(
    private val userService: UserService,
    private val trialInfoUseCase: GetPromoInfoUseCase,
) {

    operator fun invoke(): Flow<UserAuthInfo> = userService.userState.mapLatest { user ->
        if (user == null || user.isAnonymous) {
            UserAuthInfo.Unauthorized
        } else {
            if (user.email != null) {
                UserAuthInfo.AuthWithEmail(email = user.email!!)
            } else {
                UserAuthInfo.SocialAccount(name = user.name ?: "Noname User")
            }
        }
    }
}
