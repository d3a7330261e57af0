/*
 * Builds an analytics click event for the paywall buy button, labelled by the type of product
 * being bought.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

class PaywallBuyButtonClickEvent(productType: ProductType) : BaseAppMetricaEvent() {

    override val screen: String = "paywall"

    override val block: String = "default"

    override val name: String = "button"

    /**
     * Appends event_type=click to whatever parameters the base class supplies.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "click")

    /**
     * Uses the same mapping as the pageview events: trial or offer keep their names, and anything
     * else becomes "sub".
     */
    override val eventValue: String = when (productType) {
        ProductType.trial, ProductType.offer -> productType.name
        else -> "sub"
    }
}
