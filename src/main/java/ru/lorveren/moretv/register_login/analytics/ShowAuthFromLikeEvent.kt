/*
 * Defines an automatic show event in the like block, with event_value signin, on a screen that the
 * caller passes in.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowAuthFromLikeEvent(override val screen: String) : BaseAppMetricaEvent() {
    override val block = "like"
    override val name = "show"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "signin"
        )
}
