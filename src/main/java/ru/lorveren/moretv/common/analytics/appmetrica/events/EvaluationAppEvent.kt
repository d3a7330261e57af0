/*
 * Button event from the rate_app block on the project screen.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие нажатия на кнопки при оценке приложения
 */
class EvaluationAppEvent(val rating: String) : BaseAppMetricaEvent() {
    override val screen = "project"
    override val block = "rate_app"
    override val name = "button"
    /**
     * The caller's rating string is passed through unchanged as the event value.
     */
    override val eventValue = rating
}
