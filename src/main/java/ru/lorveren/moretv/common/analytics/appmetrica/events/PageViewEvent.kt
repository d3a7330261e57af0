package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * eventValue defaults to null and is returned as given. block and name are both "pageview", and
 * event_type is always "auto".
 */
class PageViewEvent(
    private val screen: String,
    private val eventValue: String? = null
) : BaseAppMetricaEvent(){

    private val block: String = "pageview"
    private val name: String = "pageview"

    override fun getEventValue(): String? {
        return eventValue
    }

    override fun getScreen(): String = screen

    override fun getBlock(): String = block

    override fun getName(): String = name

    override fun getMetricaParams(): Map<String, Any> = super.getMetricaParams() + mapOf("event_type" to "auto")
}
