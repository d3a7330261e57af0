/*
 * Builds the automatic paywall pageview analytics event, labelled by product type.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

class PaywallShowEvent(productType: ProductType) : BaseAppMetricaEvent() {

    override val screen: String = "paywall"

    override val block: String = "default"

    override val name: String = "pageview"

    /**
     * event_type=auto sets this apart from the click events that share the "paywall" screen.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "auto")

    /**
     * trial and offer keep their names; every other product type reports "sub".
     */
    override val eventValue: String = when (productType) {
        ProductType.trial, ProductType.offer -> productType.name
        else -> "sub"
    }
}
