/*
 * Pageview of the paywall's default block, whose value depends on the product type it is built
 * with; metricaParams comes from the base class.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

class ShowPaywallEvent(productType: ProductType) : BaseAppMetricaEvent() {
    override val screen: String
        get() = "paywall"
    override val block: String
        get() = "default"
    override val name: String
        get() = "pageview"
    /**
     * Evaluated once at construction: trial or offer yields the type's own name, and every other
     * type yields "sub".
     */
    override val eventValue: String = when (productType) {
        ProductType.trial,
        ProductType.offer -> productType.name
        else -> "sub"
    }
}
