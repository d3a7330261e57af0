/*
 * Shows the new long-tariff paywall only when at least two matching products are purchasable, the
 * stored setting allows it, and the user is not anonymous.
 */
package ru.lorveren.moretv.paywall.common.useCases

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

class CanShowNewLongTariffsPaywallUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val purchaseService: PurchaseService,
    private val userService: UserService,
) {

    suspend operator fun invoke(): Boolean {
        val discountPercentSet = listOf(10, 23, 40)

        // Elvis binds tighter than in and >, so a missing discount counts as 0, outside the set,
        // and a null product list gives size 0; two matches give 2 > 1, true.
        val hasNeededShortTariffs = purchaseService.availableForBuyProducts?.filter { tariff ->
            tariff.isMapPayment &&
                    (tariff.advantages?.discountPercentValue ?: 0 in discountPercentSet ||
                            tariff.price.ammount == 299.0)
        }?.size ?: 0 > 1

        // A missing setting counts as false.
        val canShowNewPaywall = preferencesStorageRepository.getNewPaywallForLongTariffs()?.canShowNewPaywall() == true

        val shouldShowPaywallForShortTariff = hasNeededShortTariffs &&
                canShowNewPaywall &&
                userService.isUserAnonymous().not()

        return shouldShowPaywallForShortTariff
    }

}
