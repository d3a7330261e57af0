/*
 * Builds a click event on the wink_paywall screen. Its value is always "wink", and its block
 * reflects the product type.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

class WinkPaywallBuyWinkButtonClickEvent(productType: ProductType) : BaseAppMetricaEvent() {

    override val screen: String = "wink_paywall"

    /**
     * trial or offer become the block name, and any other product type is reported as "sub".
     */
    override val block: String = when(productType) {
        ProductType.trial, ProductType.offer -> productType.name
        else -> "sub"
    }

    override val name: String = "button"

    /**
     * Appends event_type=click to the base parameters.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "click")

    override val eventValue: String = "wink"
}
