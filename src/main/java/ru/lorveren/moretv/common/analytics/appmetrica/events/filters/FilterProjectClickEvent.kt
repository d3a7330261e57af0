/*
 * Filter-results AppMetrica event carrying an optional project number as its event value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.filters

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class FilterProjectClickEvent(val project: Int?) : BaseAppMetricaEvent() {
    override val screen: String = "filter_results"
    override val block: String = "default"
    override val name: String = "tile"
    override val metricaParams: Map<String, Any> get() {
        // project.toString() turns null into the text "null", so a missing project still yields an
        // event_value entry; 42 gives "42".
        return super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to project.toString()
        )
    }
}
