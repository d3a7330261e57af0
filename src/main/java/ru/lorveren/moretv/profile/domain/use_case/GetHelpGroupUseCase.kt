/*
 * Builds the help section as a flow: each user state from userService is mapped to a
 * ProfileGroupData whose items depend on whether the user is non-anonymous and on the active
 * flavor. The group is rebuilt on every emission, so a change in user state changes the items.
 */
package ru.lorveren.moretv.profile.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.lorveren.moretv.data.repository.MobileConfigRepository
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.domain.model.ProfileGroupData
import ru.lorveren.moretv.profile.domain.model.ProfileItemType
import ru.lorveren.moretv.user_api.UserService

class GetHelpGroupUseCase(
    private val userService: UserService,
    private val mobileConfigRepository: MobileConfigRepository
) {
    operator fun invoke(): Flow<ProfileGroupData> {
        return userService.userState
            .map { user ->
                val itemList = mutableListOf<ProfileItemType>().apply {
                    // Chat is added only for a non-null, non-anonymous user outside the sberPortal
                    // flavor. Email depends only on the flavor, so anonymous users still get it.
                    if (user != null && !user.isAnonymous &&
                        mobileConfigRepository.getActiveFlavor() != "sberPortal"
                    ) {
                        add(ProfileItemType.WriteInChat)
                    }
                    if (mobileConfigRepository.getActiveFlavor() != "sberPortal") {
                        add(ProfileItemType.WriteEmail)
                    }
                    // FAQ and Agreements are always added last, so the list is never empty, which
                    // fits isAvailable being fixed to true.
                    add(ProfileItemType.FAQ)
                    add(ProfileItemType.Agreements)
                }
                ProfileGroupData(
                    title = R.string.pi_category_help,
                    items = itemList,
                    isAvailable = true
                )
            }
    }
}
