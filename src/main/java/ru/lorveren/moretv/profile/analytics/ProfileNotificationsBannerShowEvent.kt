/*
 * Analytics event for the notifications_proposal banner being shown in the profile screen, built
 * from fixed strings.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProfileNotificationsBannerShowEvent() : BaseAppMetricaEvent() {

    override val screen: String
        get() = "profile"

    override val block: String
        get() = "default"

    override val name: String
        get() = "show"

    /**
     * event_type is auto, not click, which marks this as a display event with the name show.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_value" to "notifications_proposal",
            "event_type" to "auto",
        )
}
