/*
 * Defines the activate click in the wink_proposal block; its value comes from the eventValue
 * override rather than from the map, which adds only event_type "click".
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class WinkPromoButtonClickEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "wink_proposal"

    override val name = "button"

    override val eventValue = "activate"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
