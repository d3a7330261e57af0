/*
 * Builds the click event for choosing a period on the tariffs screen with several purchases.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.Product

class PaywallWithFewPurchasesSelectClickEvent(
    product: Product, hasTrial: Boolean
) : BaseAppMetricaEvent() {

    override val screen: String = "tariffs"

    /**
     * A trial product or the hasTrial flag is enough to switch the block to "trial".
     */
    override val block: String = if (product.isTrialType || hasTrial) "trial" else "subscription"

    override val name: String = "button"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "click")

    /**
     * Month count with an m suffix, so a period of 6 months gives "6m".
     */
    override val eventValue: String = "${product.period.months}m"
}
