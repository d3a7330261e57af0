/*
 * Describes the automatic offer page view of the welcome paywall, setting "event_type" through
 * params rather than appending it to metricaParams.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowWelcomeOfferPaywalEvent : BaseAppMetricaEvent() {
    override val screen = "welcome_paywall"
    override val block = "default"
    override val name: String = "pageview"
    override val eventValue: String = "offer"
    override val params = mapOf("event_type" to "auto")
}
