/*
 * Merges the user state and active subscription streams into one UserInfo stream, which is
 * recomputed whenever either source emits.
 */
package ru.lorveren.moretv.user_api.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService
import ru.lorveren.moretv.user_api.domain.model.UserInfo

class GetUserInfoUseCase(
    private val userService: UserService,
    private val purchaseService: PurchaseService
) {

    operator fun invoke(): Flow<UserInfo> {
        // A null user counts as anonymous, and subscribed is true only when a subscription exists
        // and is not on hold; combine emits nothing until both sources have emitted once.
        return userService.userState
            .combine(purchaseService.activeSubscriptionState) { user, subscriptionKT ->
                UserInfo(
                    anonymous = user?.isAnonymous != false,
                    subscribed = if (subscriptionKT != null) !subscriptionKT.isHold else false
                )
            }
    }

}
