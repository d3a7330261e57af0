/*
 * Button event for closing the kitchen banner on the main screen, with a fixed event value of
 * close.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class CatchForwardClickClose : BaseAppMetricaEvent() {
    override val screen = "main"
    override val block = "banner_kitchen"
    override val name = "button"
    override val eventValue = "close"
}
