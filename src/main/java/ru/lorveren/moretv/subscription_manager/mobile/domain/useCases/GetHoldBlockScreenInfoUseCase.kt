/*
 * Builds the hold block texts from a subscription's remaining hold days, and returns null when the
 * subscription has no hold or no day count.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import android.app.Application

import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldBlockScreenInfo

class GetHoldBlockScreenInfoUseCase(private val application: Application) {
    operator fun invoke(subscription: PaymentSubscriptionV3): HoldBlockScreenInfo? {
        val daysCount = subscription.hold?.holdingRemainingDays
        return if (daysCount != null) {
            // The day count both picks the plural form and fills it; with 3 days the description
            // gets "3 " followed by that form.
            val days = application.resources.getQuantityString(R.plurals.days, daysCount, daysCount)
            val title = application.getString(R.string.hold_block_title)
            val description = application.getString(R.string.hold_block_description_format, "$daysCount $days")
            val button = application.getString(R.string.hold_block_button)
            HoldBlockScreenInfo(title, description, button)
        } else {
            null
        }
    }
}
