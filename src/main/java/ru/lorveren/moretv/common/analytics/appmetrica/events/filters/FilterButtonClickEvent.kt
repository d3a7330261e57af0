/*
 * AppMetrica event whose screen is chosen by the caller; block, name and the extra parameters are
 * fixed.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.filters

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class FilterButtonClickEvent(val screenType: String) : BaseAppMetricaEvent() {
    /**
     * event_value is always "open" here, whatever screenType is.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "open"
        )
    }

    enum class FilterAction {
        OPEN,
        CLEAR
    }

    override val screen: String = screenType
    override val block: String = "default"
    override val name: String = "button"
}
