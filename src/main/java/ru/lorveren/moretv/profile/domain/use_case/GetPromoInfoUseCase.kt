/*
 * Derives which promotion the profile shows from user state, purchasable products, the active
 * subscription and the stored Wink setting. It emits one PromoInfo variant, picked by a priority
 * chain.
 */
package ru.lorveren.moretv.profile.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.profile.domain.model.PromoInfo
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

class GetPromoInfoUseCase(
    private val userService: UserService,
    private val purchaseService: PurchaseService,
    private val preferencesStorageRepository: PreferencesStorageRepository,
) {
    operator fun invoke(): Flow<PromoInfo> {
        // combine emits once every source has emitted, then again on each change. The user value
        // is ignored and only triggers recomputation.
        return combine(
            userService.userState,
            purchaseService.availableForBuyProductsState,
            purchaseService.activeSubscriptionState,
            preferencesStorageRepository.observeWinkPromoOnProfile()
        ) { _, productsForBuy, activeSubscription, winkSetting ->
            val productForBuy = productsForBuy?.firstOrNull()
            // Only the first purchasable product counts. The period is null when there is no
            // product, trial period or day string.
            val periodString = productForBuy?.freeTrialPeriod?.daysString
            when {
                // Subscribers never see a promo, even with an active Wink setting.
                activeSubscription != null -> PromoInfo.Unavailable
                // Wink needs the setting to be present and active, with a non-empty URL.
                winkSetting != null && winkSetting.active && winkSetting.winkUrl.isNotEmpty() -> PromoInfo.WinkSubscription(
                    winkSetting.title,
                    winkSetting.button,
                    winkSetting.winkUrl
                )

                // A trial product with no period string matches neither this case nor the
                // full-price case, so it yields Unavailable.
                productForBuy != null && productForBuy.isTrialType && periodString != null -> PromoInfo.Trial(
                    periodString,
                    productForBuy.priceString
                )

                productForBuy != null && !productForBuy.isTrialType -> PromoInfo.FullPrice(productForBuy.priceString)
                else -> PromoInfo.Unavailable
            }
        }
    }
}
