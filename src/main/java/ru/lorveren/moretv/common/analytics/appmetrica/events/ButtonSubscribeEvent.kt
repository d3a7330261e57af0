/*
 * Describes a click on the trial button in the main screen's default block, adding fixed
 * event_value and event_type to the base parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ButtonSubscribeEvent : BaseAppMetricaEvent() {
    override val name: String = "button"
    override val block: String = "default"
    override val screen: String = "main"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_value" to "button_trial",
            "event_type" to "click"
        )
}
