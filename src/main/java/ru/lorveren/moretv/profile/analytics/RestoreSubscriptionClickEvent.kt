/*
 * Defines the profile click on the already-subscribed button: name "button", block "default", with
 * event_type "click" and event_value "already_subscribed" merged over the base parameters.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class RestoreSubscriptionClickEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "default"

    override val name = "button"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "already_subscribed"
        )
}
