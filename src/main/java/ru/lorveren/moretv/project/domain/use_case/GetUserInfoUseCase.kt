/*
 * Merges the user state and the active subscription state into one flow of UserInfo. Combine emits
 * a fresh value whenever either source emits, but only after both have emitted at least once.
 */
package ru.lorveren.moretv.project.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import ru.lorveren.moretv.project.domain.model.UserInfo
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

class GetUserInfoUseCase(
    private val userService: UserService,
    private val purchaseService: PurchaseService
) {
    operator fun invoke(): Flow<UserInfo> {
        return combine(
            userService.userState,
            purchaseService.activeSubscriptionState,
        ) { user, subscription ->
            UserInfo(
                anonymous = user == null || user.isAnonymous,
                subscribed = subscription != null
            )
        }
    }
}
