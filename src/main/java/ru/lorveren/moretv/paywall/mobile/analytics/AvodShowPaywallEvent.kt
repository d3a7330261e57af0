/*
 * Builds a paywall pageview analytics event whose value depends on the product type.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

class AvodShowPaywallEvent(productType: ProductType) : BaseAppMetricaEvent() {

    override val screen: String = "paywall"

    override val block: String = "default"

    override val name: String = "pageview"

    /**
     * trial and offer report their own names and every other ProductType becomes "sub"; this event
     * adds no event_type.
     */
    override val eventValue: String = when (productType) {
        ProductType.trial, ProductType.offer -> productType.name
        else -> "sub"
    }
}
