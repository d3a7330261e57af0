/*
 * Defines the automatic show in the default block, giving wink_proposal through the eventValue
 * override and adding event_type "auto" to the base parameters.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class WinkPromoShowEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "default"

    override val name = "show"

    override val eventValue = "wink_proposal"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto")
}
