/*
 * Filter-screen AppMetrica event; the caller supplies its name and eventValue, while screen and
 * block are fixed.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.filters

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class FilterButtonCategoryEvent(val eventName: String, override val eventValue: String) : BaseAppMetricaEvent() {
    override val screen: String = "filter"
    override val block: String = "default"
    override val name: String = eventName
    override val metricaParams: Map<String, Any> get() {
        // Appends only event_type here, replacing any base entry with that key.
        return super.metricaParams + mapOf("event_type" to "click")
    }
}
