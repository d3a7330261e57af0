/*
 * Analytics event for a retry click in the email block; unlike its neighbours, the class is
 * public.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class EnterAnotherEmailClickEvent: BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "email"
    override val name = "unsuccess"
    /**
     * Computed per read; the two added keys replace base entries with the same names.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "click",
        "event_value" to "retry"
    )
}
