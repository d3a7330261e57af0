/*
 * Reports that the series selection screen was closed, as an event named close in the project
 * screen's series block.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * ## Событие
 * закрытие экрана выбора серий
 */
class SeriesListScreenHideEvent : BaseAppMetricaEvent() {
    override val screen: String = "project"
    override val block: String = "series"
    override val name: String = "close"
    /**
     * A close is tagged with event_type click, the same as tile and season clicks, so only name
     * tells these events apart.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + listOf("event_type" to "click")
}
