/*
 * Reports a click on button_renew_back in the default block of the profile screen.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class DialogProfileSubscriptionCancelEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "default"
    override val name = "button_renew_back"
    /**
     * Repeats the name and is set through the base eventValue property, not as a map entry.
     */
    override val eventValue: String = "button_renew_back"
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
