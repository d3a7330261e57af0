/*
 * Button event for the kitchen banner on the main screen; it leaves eventValue to the base class.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class CatchForwardClickPlayEvent : BaseAppMetricaEvent() {
    override val screen = "main"
    override val block = "banner_kitchen"
    override val name = "button"
}
