/*
 * Records a click on a TV menu item, sending the item string as event_value with a click event
 * type on top of the base parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TvMenuClickEvent(private val menuItem: String) : BaseAppMetricaEvent() {
    override val name: String = "element"
    override val block: String = "menu"
    override val screen: String = "default"

    override val metricaParams get() = super.metricaParams +
        mapOf("event_type" to "click", "event_value" to menuItem)
}
