/*
 * Builds a fixed analytics click event for the paywall close button; it takes no input, so every
 * instance reports the same values.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PaywallCloseButtonClickEvent : BaseAppMetricaEvent() {
    override val screen: String = "paywall"

    override val block: String = "default"

    override val name: String = "button"

    override val eventValue: String = "close"

    /**
     * Base parameters plus event_type=click.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "click")
}
