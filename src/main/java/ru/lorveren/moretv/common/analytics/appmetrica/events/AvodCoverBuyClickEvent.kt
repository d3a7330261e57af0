/*
 * Describes a purchase-button click on the project screen, with the trial flag choosing the
 * reported value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AvodCoverBuyClickEvent(val isTrial: Boolean) : BaseAppMetricaEvent() {
    override val screen: String = "project"
    override val block: String = "default"
    override val name: String = "button"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_value" to value,
            "event_type" to "click"
        )

    /**
     * Recomputed on each read: isTrial true gives buy_trial, false gives buy_subscription.
     */
    private val value: String
        get() = if (isTrial) {
            "buy_trial"
        } else {
            "buy_subscription"
        }
}
