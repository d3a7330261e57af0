/*
 * Analytics event built on the AppMetrica base event, with a fixed screen, block and name, adding
 * the event type and value to the base parameters.
 */
package ru.lorveren.moretv.data.models.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Клик на кнопку закрытия плашки "Тревоги"
 */
class AlarmCloseClickEvent : BaseAppMetricaEvent() {

    override val screen: String
        get() = "main"

    override val block: String
        get() = "header"

    override val name: String
        get() = "users_alarm"

    /**
     * Map plus keeps every base parameter; a key repeated here would override the base value.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "click",
        "event_value" to "close"
    )
}
