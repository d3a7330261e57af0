/*
 * Defines an automatic show event in the favorite block, with event_value signin, on a screen that
 * the caller passes in.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowAuthFromFavoriteEvent(override val screen: String) : BaseAppMetricaEvent() {
    override val block = "favorite"
    override val name = "show"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "signin"
        )
}
