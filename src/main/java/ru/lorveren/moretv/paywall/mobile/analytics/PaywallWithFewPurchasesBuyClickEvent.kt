/*
 * Builds a buy click event for a screen with several purchase periods. Screen, block and value
 * come from the product, the trial flag and whether the screen was opened from the profile.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType

class PaywallWithFewPurchasesBuyClickEvent(
    private val product: Product,
    private val hasTrial: Boolean,
    isFromProfile: Boolean
) : BaseAppMetricaEvent() {

    override val screen: String = if (isFromProfile) "profile" else "tariffs"

    /**
     * The profile origin takes priority, so from the profile the block is "tariffs" even for a
     * trial; otherwise a trial product or hasTrial gives "trial".
     */
    override val block: String = if (isFromProfile) {
        "tariffs"
    } else if (product.isTrialType || hasTrial) {
        "trial"
    } else {
        "subscription"
    }

    override val name: String = "button"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "click")

    override val eventValue: String
        get() = when (this.product.period) {
            ProductPeriodType.Monthly2, ProductPeriodType.Monthly3, ProductPeriodType.Monthly6,
            ProductPeriodType.Monthly12 -> {
                val months = this.product.period.months
                if (product.isTrialType || hasTrial) "buy_trial_${months}m"
                else "buy_subscription_${months}m"
            }
            ProductPeriodType.Monthly -> {
                if (product.isTrialType || hasTrial) "buy_trial"
                else "buy_subscription"
            }
            else -> ""
        }
}
