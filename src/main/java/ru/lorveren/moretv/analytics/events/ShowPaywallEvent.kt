/*
 * Paywall pageview event whose value is derived from the type of product the paywall shows.
 */
package ru.lorveren.moretv.analytics.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

class ShowPaywallEvent(productType: ProductType) : BaseAppMetricaEvent() {
    override val screen = "paywall"
    override val block = "default"

    override val name = "pageview"
    /**
     * trial and offer keep their own names, and every other ProductType is reported as "sub".
     */
    override val eventValue: String =
        when (productType) {
            ProductType.trial -> productType.name
            ProductType.offer -> productType.name
            else -> "sub"
        }
}
