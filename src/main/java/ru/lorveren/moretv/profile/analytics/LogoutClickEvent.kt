/*
 * Analytics event for a click on the logoff item in the profile screen, built from fixed strings.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class LogoutClickEvent() : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"

    override val block: String
        get() = "default"

    override val name: String
        get() = "logoff"

    /**
     * Calling plus with a one-entry map gives the same result as the + form used in the other
     * events.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams
            .plus(mapOf("event_type" to "click"))

}
