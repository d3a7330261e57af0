/*
 * Builds the automatic show event for the tariffs screen, with the block set by whether a trial is
 * available.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PaywallWithFewPurchasesShowEvent(hasTrial: Boolean) : BaseAppMetricaEvent() {

    override val screen: String = "tariffs"

    override val block: String = if (hasTrial) "trial" else "subscription"

    override val name: String = "show"

    /**
     * Adds event_type=auto to the base parameters.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "auto")

    override val eventValue: String = "tariffs"
}
