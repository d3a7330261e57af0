/*
 * Describes a tap on an "all" control, with the screen and block passed straight through from the
 * caller.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ButtonAllEvent(
    screen: String, block: String
) : BaseAppMetricaEvent() {
    override val screen: String = screen
    override val block: String = block
    override val name: String = "all"
}
