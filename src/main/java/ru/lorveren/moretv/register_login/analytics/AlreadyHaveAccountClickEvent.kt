/*
 * Analytics event for a click on the default block of the "signin" screen.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class AlreadyHaveAccountClickEvent: BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "default"
    override val name = "button"
    /**
     * Computed on each read; these two keys replace any same-named entries from the base map.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "click",
        "event_value" to "signin"
    )
}
