/*
 * Builds the hold screen texts from the purchase service's active subscription. The remaining hold
 * days go into the title with their plural form, and the auto-reactivation date goes into the
 * description. It returns null unless the subscription is on hold and both values are present.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import android.app.Application

import com.github.debop.kodatimes.toDateTime

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldScreenInfo

class GetHoldScreenInfoUseCase(
        private val application: Application,
        private val purchaseService: PurchaseService,
) {
    operator fun invoke(): HoldScreenInfo? {
        val activeSubscription = purchaseService.activeSubscription
        val daysCount = activeSubscription?.hold?.holdingRemainingDays
        val endActiveOfferDate = activeSubscription?.hold?.reactivateAutoAt?.toDateTime()
        val isHold = activeSubscription?.isHold == true

        // Example: on hold, 5 days left and a reactivation time present give a title with "5 "
        // plus the plural word; isHold false gives null even when both values are present.
        return if (isHold && daysCount != null && endActiveOfferDate != null) {
            val days = application.resources.getQuantityString(R.plurals.days, daysCount, daysCount)

            val title = application.getString(R.string.hold_screen_title_format, "$daysCount $days")
            val description = application.getString(R.string.hold_screen_description_format,
                                                    endActiveOfferDate.toString("dd.MM.yyyy"))
            val button = application.getString(R.string.hold_screen_button)

            HoldScreenInfo(title, description, button)
        } else {
            null
        }
    }
}
