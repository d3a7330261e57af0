/*
 * Defines the automatic profile pageview event for AppMetrica, adding event_type "auto" to the
 * base parameters; in Kotlin's map plus, the added pairs replace any same-named base keys.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProfileScreenShowEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "pageview"

    override val name = "pageview"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto")
}
