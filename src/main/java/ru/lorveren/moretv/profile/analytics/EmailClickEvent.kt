/*
 * Analytics event for a click on the email support entry in the profile screen, built from fixed
 * strings.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class EmailClickEvent() : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"

    override val block: String
        get() = "default"

    override val name: String
        get() = "support"

    /**
     * Shares the name "support" with the chat, FAQ and agreement events, and event_value email
     * tells them apart.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "email"
        )
}
