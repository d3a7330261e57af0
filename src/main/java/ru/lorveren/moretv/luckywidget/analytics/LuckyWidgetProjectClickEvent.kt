/*
 * AppMetrica event for a tap on a project tile in the lucky widget. It reports the project id and
 * position given by the caller, plus event_type=click.
 */
package ru.lorveren.moretv.luckywidget.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class LuckyWidgetProjectClickEvent(projectId: Int, position: Int) : BaseAppMetricaEvent() {
    override val screen: String = "phone_widget"
    override val block: String = "lucky"
    override val name: String = "tile"
    /**
     * Declared nullable by the base class, but this class always sets a value from its
     * constructor.
     */
    override val projectId: Int? = projectId
    override val position: Int? = position
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to eventType)

    private val eventType: String = "click"
}
