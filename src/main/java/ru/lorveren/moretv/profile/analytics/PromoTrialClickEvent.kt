/*
 * Defines the trial click, built like the full-price click, so both report the name "sub_initiate"
 * and are told apart only by event_value, "trial" here versus "sub" there.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PromoTrialClickEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "default"

    override val name = "sub_initiate"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "trial"
        )
}
