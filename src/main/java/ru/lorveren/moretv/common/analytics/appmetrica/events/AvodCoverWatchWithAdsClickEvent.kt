/*
 * Describes a click on the project screen's watch-with-ads button; it takes no arguments, so every
 * instance sends the same fixed values.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AvodCoverWatchWithAdsClickEvent : BaseAppMetricaEvent() {
    override val screen: String = "project"
    override val block: String = "default"
    override val name: String = "button"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_value" to "watch_with_ads",
            "event_type" to "click"
        )
}
