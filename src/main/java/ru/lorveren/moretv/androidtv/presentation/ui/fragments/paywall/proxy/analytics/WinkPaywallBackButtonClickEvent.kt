/*
 * Describes a click on the back button of the wink_paywall screen as an analytics event.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

class WinkPaywallBackButtonClickEvent(productType: ProductType) : BaseAppMetricaEvent() {
    override val screen: String = "wink_paywall"
    /**
     * Trial and offer products report their type name as the block; every other type reports sub.
     */
    override val block = when (productType) {
        ProductType.trial, ProductType.offer -> productType.name.toString()
        else -> "sub"
    }
    override val name: String = "button"
    override val eventValue: String = "back"

    override val metricaParams get() = super.metricaParams + ("event_type" to "click")
}
