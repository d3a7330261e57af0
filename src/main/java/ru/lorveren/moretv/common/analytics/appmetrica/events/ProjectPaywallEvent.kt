/*
 * Click event for starting a subscription in the avod_sub_offer block of the subscription screen.
 * Its eventValue depends on the product's type, and only that type is read from the product.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType

class ProjectPaywallEvent(product: Product) : BaseAppMetricaEvent() {
    override val screen: String = "subscription"
    override val block: String = "avod_sub_offer"
    override val name: String = "sub_initiate"
    /**
     * Chosen once at construction: a trial product gives "trial", an offer gives "offer", and any
     * other type falls to "sub".
     */
    override val eventValue: String = when (product.type) {
            ProductType.trial -> "trial"
            ProductType.offer -> "offer"
            else -> "sub"
        }

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_type" to "click")
    }
}
