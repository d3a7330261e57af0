/*
 * Defines the profile click that starts a full-price subscription: event name "sub_initiate", with
 * event_type "click" and event_value "sub" added to the base parameters each time metricaParams is
 * read.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PromoFullPriceClickEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "default"

    override val name = "sub_initiate"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "sub"
        )
}
