/*
 * Constant-valued AppMetrica event with no constructor input, so every instance holds the same
 * screen, block and name.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.addos

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TrafficErrorShowEvent : BaseAppMetricaEvent() {
    override val screen: String = "main"
    override val name: String = "unusual_error"
    override val block: String = "error"
}
