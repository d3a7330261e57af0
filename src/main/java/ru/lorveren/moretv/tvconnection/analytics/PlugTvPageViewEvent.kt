/*
 * Describes an automatic pageview analytics event for the plug_tv screen, with the base AppMetrica
 * event supplying everything not overridden here.
 */
package ru.lorveren.moretv.tvconnection.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PlugTvPageViewEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "plug_tv"
    override val block: String
        get() = "pageview"
    override val name: String
        get() = "pageview"

    /**
     * Adds event_type=auto to the inherited parameters; if the base map already has that key, the
     * added value replaces it.
     */
    override val metricaParams get() = super.metricaParams + mapOf("event_type" to "auto")
}
