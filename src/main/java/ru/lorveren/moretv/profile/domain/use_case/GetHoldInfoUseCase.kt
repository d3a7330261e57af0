/*
 * Turns a subscription's hold data into the texts of the hold info block, reading every string and
 * plural from the Application's resources.
 */
package ru.lorveren.moretv.profile.domain.use_case

import android.app.Application
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.domain.model.HoldInfo
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class GetHoldInfoUseCase(
    private val application: Application
) {
    operator fun invoke(subscription: PaymentSubscriptionV3): HoldInfo? {
        val hold = subscription.hold
        // Returns null unless the subscription is flagged as on hold and also carries hold data.
        // Reading hold into a local val lets it be smart-cast to non-null in the else branch.
        return if (!subscription.isHold || hold == null) {
            null
        } else {
            // Each day count becomes the number, a space and the plural form that
            // getQuantityString picks for that count. The count is passed both as the quantity and
            // as a format argument. For example, 5 holding days gives "5 " plus the plural for 5,
            // which then fills the description format. The footer does the same with
            // subscriptionRemainingDays.
            HoldInfo(
                title = application.getString(R.string.pi_subscription_hold_title),
                description = application.getString(
                    R.string.pi_subscription_hold_description_format,
                    "${hold.holdingRemainingDays} " +
                        application.resources.getQuantityString(
                            R.plurals.days,
                            hold.holdingRemainingDays,
                            hold.holdingRemainingDays
                        )
                ),
                button = application.getString(R.string.pi_subscription_hold_button),
                footer = application.getString(
                    R.string.pi_subscription_hold_footer_format,
                    "${hold.subscriptionRemainingDays} " +
                        application.resources.getQuantityString(
                            R.plurals.days,
                            hold.subscriptionRemainingDays,
                            hold.subscriptionRemainingDays
                        )
                ),
                rules = application.getString(R.string.pi_subscription_hold_rules)
            )
        }
    }
}
