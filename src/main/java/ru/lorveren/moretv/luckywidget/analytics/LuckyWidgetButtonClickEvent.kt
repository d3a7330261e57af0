/*
 * AppMetrica event for a tap on the lucky widget's button, reported under the phone_widget screen.
 */
package ru.lorveren.moretv.luckywidget.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class LuckyWidgetButtonClickEvent: BaseAppMetricaEvent() {
    override val screen: String = "phone_widget"
    override val block: String = "lucky"
    override val name: String = "button_lucky"
    /**
     * Built on each access by adding event_type=click to the base parameters; plus lets this entry
     * win over any base key with the same name.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to eventType)

    private val eventType: String = "click"
}
