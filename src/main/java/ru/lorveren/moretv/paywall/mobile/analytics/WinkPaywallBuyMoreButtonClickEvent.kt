/*
 * Builds a click event on the wink_paywall screen. Its value is always "moretv", and its block
 * reflects the product type.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

class WinkPaywallBuyMoreButtonClickEvent(productType: ProductType) : BaseAppMetricaEvent() {

    override val screen: String = "wink_paywall"

    /**
     * The product type goes into block, not the value: trial or offer keep their names, and every
     * other type becomes "sub".
     */
    override val block: String = when(productType) {
        ProductType.trial, ProductType.offer -> productType.name
        else -> "sub"
    }

    override val name: String = "button"

    /**
     * Base parameters plus event_type=click.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "click")

    override val eventValue: String = "moretv"
}
