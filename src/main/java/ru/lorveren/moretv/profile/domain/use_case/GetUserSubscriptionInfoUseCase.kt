/*
 * Derives the profile's subscription summary from the purchase service's active subscription
 * state, recomputed for each emission with mapLatest so a newer state replaces unfinished work.
 */
package ru.lorveren.moretv.profile.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

import ru.lorveren.moretv.profile.domain.model.UserSubscriptionInfo
import ru.lorveren.moretv.purchase_api.PurchaseService

class GetUserSubscriptionInfoUseCase(
    private val purchaseService: PurchaseService,
    private val getHoldInfoUseCase: GetHoldInfoUseCase,
    private val getLeftDaysUseCase: GetLeftDaysUseCase
) {

    operator fun invoke(): Flow<UserSubscriptionInfo> = purchaseService.activeSubscriptionState
        .mapLatest {
            // Order matters: a billing-retry subscription is also non-null, so this check must
            // come first or it would be shown as active with days left and hold info. A null
            // subscription means a free account.
            when {
                it?.isBillingRetry == true -> UserSubscriptionInfo.BillingRetrySubscription
                it != null -> UserSubscriptionInfo.ActiveSubscription(
                    daysLeft = getLeftDaysUseCase.invoke(it),
                    isAutoRenewing = it.isAutoRenewing,
                    canEnableAutoRenewing = it.canEnableSubscription(),
                    holdInfo = getHoldInfoUseCase.invoke(it)
                )

                else -> UserSubscriptionInfo.FreeAccount
            }
        }
}
