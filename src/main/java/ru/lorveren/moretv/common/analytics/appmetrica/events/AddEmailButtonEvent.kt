/*
 * Describes a click on a profile-screen button, with the annotated value reported as event_value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.analytics.appmetrica.annotations.AddEmailButton

class AddEmailButtonEvent(@AddEmailButton private val value: String) : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "default"
    override val name: String = "button"

    /**
     * With Map plus, keys on the right replace equal keys from the base map, so these two values
     * win on any overlap.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_value" to value,
            "event_type" to "click"
        )
}
