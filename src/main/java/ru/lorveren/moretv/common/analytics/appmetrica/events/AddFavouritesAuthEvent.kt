/*
 * Describes an automatic authorization event in the favorite block. The screen is the caller's
 * source string, and only event_type is added to the base parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AddFavouritesAuthEvent(val source: String) : BaseAppMetricaEvent() {
    override val screen: String = source
    override val block: String = "favorite"
    override val name: String = "authorization"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto"
        )
}
