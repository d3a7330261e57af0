/*
 * Describes an automatic event for an experiment on the root screen: the experiment string becomes
 * the block, and the variant is added as event_value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ABTestEvent(val experiment: String, private val variant: String) : BaseAppMetricaEvent() {
    override val screen: String = "root"
    override val block: String = experiment
    override val name: String = "experiment"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_value" to variant,
            "event_type" to "auto"
        )
}
