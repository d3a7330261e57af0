/*
 * Defines the profile subscription-management click; only event_type "click" is added to the base
 * parameters, and no event_value entry is put in the map.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SubscriptionManagementClickEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "default"

    override val name = "subscription_management"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
