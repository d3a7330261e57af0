/*
 * Analytics click event for the button that opens filters; unlike its siblings, the screen comes
 * from the caller, so one class serves any screen.
 */
package ru.lorveren.moretv.mobilesearch.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OpenFiltersEvent(override val screen: String) : BaseAppMetricaEvent() {
    override val block: String = "default"
    override val name: String = "button"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_value" to "open", "event_type" to "click")
}
