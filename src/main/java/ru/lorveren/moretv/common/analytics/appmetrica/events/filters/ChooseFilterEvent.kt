/*
 * Builds the click event logged when a filter value is picked on the "filter" screen; the enum
 * gives the event name per filter kind.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.filters

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class ChooseFilterEvent(eventName: ChooseFilterEventName, private val value: String) : BaseAppMetricaEvent() {

    companion object {
        enum class ChooseFilterEventName(val value: String) {
            GENRES("choose_GENRES"),
            TAGS("choose_TAGS"),
            COUNTRIES("choose_COUNTRIES"),
            YEARS("choose_YEARS")
        }
    }

    override val screen: String
        get() = "filter"
    override val block: String
        get() = "default"
    /**
     * Set once at construction rather than by a getter, so TAGS always yields the name
     * "choose_TAGS" for this instance.
     */
    override val name: String = eventName.value

    override val metricaParams: Map<String, Any> get() {
        // The picked filter value is sent as event_value; both keys override same-named base
        // entries under Map plus.
        return super.metricaParams + mapOf("event_value" to value, "event_type" to "click")
    }
}
