/*
 * Analytics event for a click on the continue watching settings button in the profile screen.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ContinueWatchingSettingsClickEvent() : BaseAppMetricaEvent() {

    override val screen: String
        get() = "profile"

    override val block: String
        get() = "default"

    /**
     * Several events here share the name "button", so event_value below is what tells them apart.
     */
    override val name: String
        get() = "button"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "continue_watching"
        )

}
