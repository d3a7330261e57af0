/*
 * Records a tap on the trial widget at the bottom of the main screen, adding a fixed event value
 * and a click type to the base parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие нажатия на виджет с пробной подпиской на главном экране
 */
class TrialWidgetOnMainScreenClickEvent : BaseAppMetricaEvent() {
    override val name: String = "button_buy_trial_bottom"
    override val block: String = "default"
    override val screen: String = "main"

    /**
     * With map plus, these two keys replace any same keys from the base map.
     */
    override val metricaParams get() =
        super.metricaParams + mapOf(
            "event_value" to "buy_trial_bottom",
            "event_type" to "click"
        )
}
