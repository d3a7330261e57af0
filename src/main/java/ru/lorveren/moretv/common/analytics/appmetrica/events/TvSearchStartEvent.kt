/*
 * Records a click on the search find control, adding only a click event type to the base
 * parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TvSearchStartEvent : BaseAppMetricaEvent() {
    override val screen: String = "search"
    override val block: String = "default"
    override val name: String = "find"

    override val metricaParams get() =
        super.metricaParams + mapOf("event_type" to "click")
}
