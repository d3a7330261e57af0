/*
 * Analytics event for a click on the FAQ support entry in the profile screen, built from fixed
 * strings.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class FaqClickEvent() : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"

    override val block: String
        get() = "default"

    override val name: String
        get() = "support"

    /**
     * Rebuilt on each read; these keys replace any equal keys from the base map.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "faq"
        )
}
