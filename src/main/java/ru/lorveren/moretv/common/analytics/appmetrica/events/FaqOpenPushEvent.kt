/*
 * Describes opening the FAQ from a payment push, passing a value supplied by the caller.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class FaqOpenPushEvent(var parameter: String) : BaseAppMetricaEvent() {
    override val screen = "push"
    override val name = "money_push_faq"
    override val block = "default"
    /**
     * Read on each access, so reassigning parameter later changes the map that the next read
     * returns.
     */
    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf("event_value" to parameter)
}
