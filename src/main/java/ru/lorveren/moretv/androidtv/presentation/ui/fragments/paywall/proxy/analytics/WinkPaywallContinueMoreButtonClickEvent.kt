/*
 * Describes a click on the button with event value moretv on the wink_paywall screen, sent as a
 * click-type event.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

class WinkPaywallContinueMoreButtonClickEvent(productType: ProductType) : BaseAppMetricaEvent() {
    override val screen: String = "wink_paywall"
    /**
     * Trial and offer use their type name as the block; all other types fall back to sub.
     */
    override val block = when (productType) {
        ProductType.trial, ProductType.offer -> productType.name.toString()
        else -> "sub"
    }
    override val name: String = "button"
    override val eventValue: String = "moretv"

    override val metricaParams get() = super.metricaParams + ("event_type" to "click")
}
