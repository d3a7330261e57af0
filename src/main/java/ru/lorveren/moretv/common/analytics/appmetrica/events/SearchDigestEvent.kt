/*
 * Describes a click on a search digest. The nested Screen enum supplies the screen, and the digest
 * id becomes the string value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SearchDigestEvent(screen: Screen, digestId: Int) : BaseAppMetricaEvent() {
    override val screen: String = screen.value
    override val block = "search"
    override val name = "search_digest"
    override val eventValue: String = digestId.toString()
    /**
     * Rebuilt on every read. The plus keeps the base entries, but "click" replaces any base
     * "event_type".
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")

    companion object {
        enum class Screen(val value: String) {
            CATALOG("catalog"),
            SEARCH("search")
        }
    }
}
