/*
 * Builds the close-button click event on the wink_paywall screen. Its value is always "close", and
 * its block reflects the product type.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

class WinkPaywallCloseButtonClickEvent(productType: ProductType) : BaseAppMetricaEvent() {

    override val screen: String = "wink_paywall"

    /**
     * Same block mapping as the other wink_paywall events: trial or offer kept, anything else
     * "sub".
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

    override val eventValue: String = "close"
}
