/*
 * Reports a click on a button in the profile menu; the caller names the button with a string
 * marked by NotConfirmedButton.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.analytics.appmetrica.annotations.NotConfirmedButton

class EmailNotConfirmedButtonEvent(
    @NotConfirmedButton private val value: String
) : BaseAppMetricaEvent() {

    override val screen = "profile"
    override val block = "menu"
    override val name = "button"
    /**
     * Adds the caller's value as event_value and a fixed click as event_type on top of the base
     * parameters.
     */
    override val metricaParams
        get() = super.metricaParams + mapOf(
            "event_value" to value,
            "event_type" to "click"
        )
}
