/*
 * Page-view event for any screen. It has an optional event value that defaults to null and adds an
 * auto event type to the parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PageViewEvent(
    override val screen: String,
    override val eventValue: String? = null
) : BaseAppMetricaEvent(){

    override val block: String = "pageview"
    override val name: String = "pageview"





    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf("event_type" to "auto")
}
