/*
 * Describes a tap on a distributor button in the main screen's distributors block, with the
 * distributor's name as the event value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class DistributorsEvent(distributorName: String) : BaseAppMetricaEvent() {
    override val screen = "main"
    override val block = "distributors"
    override val name = "button"
    override val eventValue = distributorName
}
