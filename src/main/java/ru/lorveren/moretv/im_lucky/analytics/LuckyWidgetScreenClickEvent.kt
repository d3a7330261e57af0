/*
 * Defines the click event for the lucky widget; the caller passes in the screen, so one class
 * serves every screen.
 */
package ru.lorveren.moretv.im_lucky.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class LuckyWidgetScreenClickEvent(
    override val screen: String,
) : BaseAppMetricaEvent() {

    override val block: String get() = "lucky"
    override val name: String get() = "widget"

    override val metricaParams: Map<String, Any> get() = super.metricaParams + Pair("eventType", "click")
}
