/*
 * Builds the "open" click on the filters "button", reported under whatever screen the caller
 * passes.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.filters

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class OpenFiltersEvent(screen: String) : BaseAppMetricaEvent() {

    /**
     * Taken from the constructor, so one event class covers the filter button on any screen that
     * shows it.
     */
    override val screen: String = screen
    override val block: String
        get() = "default"
    override val name: String
        get() = "button"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_value" to "open", "event_type" to "click")
    }
}
