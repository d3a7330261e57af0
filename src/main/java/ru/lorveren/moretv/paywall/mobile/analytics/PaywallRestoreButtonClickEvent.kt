/*
 * Builds a fixed analytics click event for the paywall restore button, which differs from the
 * close event only in its "restore" value.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PaywallRestoreButtonClickEvent : BaseAppMetricaEvent() {

    override val screen: String = "paywall"

    override val block: String = "default"

    override val name: String = "button"

    override val eventValue: String = "restore"

    /**
     * Extends the base parameters with event_type=click on each read.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "click")
}
