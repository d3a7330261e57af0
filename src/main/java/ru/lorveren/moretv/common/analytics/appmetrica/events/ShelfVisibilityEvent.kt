/*
 * Describes an automatic shelf visibility event. Screen, block, value and name all come from the
 * caller, and "event_type" "auto" is added to the base metrica params.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShelfVisibilityEvent(
    override val screen: String,
    override val block: String,
    override val eventValue: String?,
    override var name: String
) : BaseAppMetricaEvent() {
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto")
}
