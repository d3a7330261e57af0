/*
 * Chooses between two sets of dialog texts based on the purchase service's active subscription. It
 * uses the hold set while the subscription is on hold with days left, and the end-of-hold set
 * otherwise. Both branches return a non-null screen info.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import android.app.Application

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldDialogScreenInfo

class GetHoldDialogScreenInfoUseCase(
        private val application: Application,
        private val purchaseService: PurchaseService,
) {
    operator fun invoke(): HoldDialogScreenInfo {
        val isHold = purchaseService.activeSubscription?.isHold == true
        // A missing subscription, hold or day count becomes 0, which sends the result to the
        // end-of-hold texts; isHold true with 0 days does the same.
        val daysCount = purchaseService.activeSubscription?.hold?.holdingRemainingDays ?: 0

        return if (isHold && daysCount > 0) {
            val title = application.getString(R.string.hold_dialog_screen_title)
            val description = application.getString(R.string.hold_dialog_screen_description)
            val button = application.getString(R.string.hold_dialog_screen_button)

            HoldDialogScreenInfo(title, description, button)
        } else {
            val title = application.getString(R.string.hold_end_dialog_screen_title)
            val description = application.getString(R.string.hold_end_dialog_screen_description)
            val button = application.getString(R.string.hold_end_dialog_screen_button)

            HoldDialogScreenInfo(title, description, button)
        }
    }
}
