/*
 * Decides whether the AVOD popup should appear from subscription state, a stored preference flag,
 * the offered product's trial kind and the caller's availability.
 */
package ru.lorveren.moretv.avod.common.useCases

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase_api.PurchaseService

class ShowAvodPopupUseCase(
    private val purchaseService: PurchaseService,
    private val preferencesStorageRepository: PreferencesStorageRepository
) {
    suspend operator fun invoke(isAvailable: Boolean): Boolean {
        val subscription = purchaseService.activeSubscription
        val showAvodPopup = preferencesStorageRepository.isShowAvodPopup()
        // A held subscription counts as no active subscription, so it does not block the popup.
        val hasActiveSub = subscription != null && subscription.isHold.not()
        // When no product is offered this is false, which alone suppresses the popup.
        val isMapTrial = purchaseService.availableForBuyProduct?.isMapTrial ?: false

        // Returns true only when all four conditions hold.
        return hasActiveSub.not().and(
            showAvodPopup.and(
                isMapTrial.and(
                    other = isAvailable
                )
            )
        )
    }
}
