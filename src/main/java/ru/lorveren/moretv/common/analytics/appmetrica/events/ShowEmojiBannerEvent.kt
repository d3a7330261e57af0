/*
 * Reports the automatic display of the emotions banner on the main screen.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class ShowEmojiBannerEvent : BaseAppMetricaEvent() {
    override val screen: String = "main"
    override val block: String = "emotions_banner"
    override val name = "show"
    /**
     * Here event_type is auto rather than click, which marks a display and not a user action.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto")
}
