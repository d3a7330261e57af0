/*
 * Profile subscription event in the default block; it sets no eventValue, and it adds no
 * "event_type" because it leaves metricaParams as the base class builds them.
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProfileSubscriptionEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"
    override val block: String
        get() = "default"
    override val name: String
        get() = "subscription"
}
