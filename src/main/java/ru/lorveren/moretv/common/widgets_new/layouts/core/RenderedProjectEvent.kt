/*
 * Analytics event named rendered_projects that carries one widget's screen, block title, widget id
 * and the joined project ids.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class RenderedProjectEvent(
    screenName: String,
    title: String,
    private val widgetId: String,
    private val projectIds: String
) : BaseAppMetricaEvent() {
    override val screen: String = screenName
    override val block: String = title
    override val name: String = "rendered_projects"
    /**
     * Computed on each read, adding the widget id and project ids to the base parameters under
     * event_type and event_value.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to widgetId,
            "event_value" to projectIds
        )
}
