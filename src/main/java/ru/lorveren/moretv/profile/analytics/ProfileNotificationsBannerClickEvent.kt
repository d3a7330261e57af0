/*
 * Analytics event for a click on the notifications_proposal banner in the profile screen, built
 * from fixed strings.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProfileNotificationsBannerClickEvent() : BaseAppMetricaEvent() {

    override val screen: String
        get() = "profile"

    override val block: String
        get() = "default"

    override val name: String
        get() = "button"

    /**
     * Has the same event_value as the show event, and event_type click marks this one as the tap.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_value" to "notifications_proposal",
            "event_type" to "click",
        )
}
