/*
 * Maps each user state to a group holding only the logout item.
 */
package ru.lorveren.moretv.profile.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.lorveren.moretv.profile.domain.model.ProfileGroupData
import ru.lorveren.moretv.profile.domain.model.ProfileItemType
import ru.lorveren.moretv.user_api.UserService

class GetLogoutGroupUseCase(
    private val userService: UserService
) {
    operator fun invoke(): Flow<ProfileGroupData> {
        // The item list never changes. Only isAvailable varies: it is true just for a non-null,
        // non-anonymous user, so a null user hides the group.
        return userService.userState
            .map { user ->
                ProfileGroupData(
                    items = listOf(
                        ProfileItemType.Logout
                    ),
                    isAvailable = user != null && !user.isAnonymous
                )
            }
    }
}
