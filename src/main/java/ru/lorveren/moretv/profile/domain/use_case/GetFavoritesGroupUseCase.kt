/*
 * Maps every user-state emission to a profile group that holds only the Favorites item.
 */
package ru.lorveren.moretv.profile.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.lorveren.moretv.profile.domain.model.ProfileGroupData
import ru.lorveren.moretv.profile.domain.model.ProfileItemType
import ru.lorveren.moretv.user_api.UserService

class GetFavoritesGroupUseCase(
    private val userService: UserService
) {
   operator fun invoke(): Flow<ProfileGroupData> {
       // isAvailable is true only for a present, non-anonymous user; a null user and an anonymous
       // user both give false.
       return  userService.userState.map { user ->
           return@map ProfileGroupData(
               isAvailable = user?.isAnonymous == false,
               items = listOf(ProfileItemType.Favorites)
           )
       }
    }
}
