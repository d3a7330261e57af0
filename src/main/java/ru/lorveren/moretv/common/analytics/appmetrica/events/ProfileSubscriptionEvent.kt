/*
 * Describes a subscription event in the default block of the profile screen, leaving everything
 * else to base defaults.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class ProfileSubscriptionEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "default"
    override val name = "subscription"
}
