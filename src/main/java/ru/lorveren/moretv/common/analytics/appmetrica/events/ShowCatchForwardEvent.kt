/*
 * Fixed open event for the see_now value in the banner_kitchen block of the main screen;
 * metricaParams comes from the base class.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowCatchForwardEvent() : BaseAppMetricaEvent() {
    override val screen: String = "main"
    override val block: String = "banner_kitchen"
    override val name: String = "open"
    override val eventValue: String = "see_now"
}
