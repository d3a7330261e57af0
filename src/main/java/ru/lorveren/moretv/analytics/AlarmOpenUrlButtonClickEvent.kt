/*
 * AppMetrica event for a click on the users_alarm header item of the main screen, adding
 * event_type click and event_value join to the inherited parameters.
 */
package ru.lorveren.moretv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AlarmOpenUrlButtonClickEvent : BaseAppMetricaEvent() {
    override val screen = "main"
    override val block = "header"
    override val name = "users_alarm"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click", "event_value" to "join")
}
