/*
 * AppMetrica event on the project screen's like block, carrying the caller's likeValue.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.impressions

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ImpressionsScreenClickEvent(val likeValue: String) : BaseAppMetricaEvent() {
    override val screen: String = "project"
    override val block: String = "like"
    override val name: String = "button"

    /**
     * Adds only event_value; unlike the filter events, no event_type entry is added here.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_value" to likeValue)
    }
}
