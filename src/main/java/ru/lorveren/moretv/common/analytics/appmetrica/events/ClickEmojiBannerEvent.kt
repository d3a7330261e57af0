/*
 * Reports a click on the emotions banner button of the choose_emotion screen, with no event_value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class ClickEmojiBannerEvent : BaseAppMetricaEvent() {
    override val screen: String = "choose_emotion"
    override val block: String = "emotions_banner"
    override val name = "button"
    /**
     * Adds only event_type, unlike the retry and another clicks that share the name button.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
