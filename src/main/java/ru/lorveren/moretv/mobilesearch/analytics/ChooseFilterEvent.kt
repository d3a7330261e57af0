/*
 * Builds an analytics click event on the filter screen for choosing a value in one filter section,
 * where the section's enum value becomes the event name.
 */
package ru.lorveren.moretv.mobilesearch.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ChooseFilterEvent(
    eventName: ChooseFilterEventName,
    private val value: String
) : BaseAppMetricaEvent() {

    companion object {
        enum class ChooseFilterEventName(val value: String) {
            GENRES("choose_GENRES"),
            TAGS("choose_TAGS"),
            COUNTRIES("choose_COUNTRIES"),
            YEARS("choose_YEARS")
        }
    }

    override val screen: String = "filter"
    override val block: String = "default"
    override val name: String = eventName.value

    /**
     * Kotlin map plus lets these two keys override any same-named base parameters.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_value" to value, "event_type" to "click")
}
