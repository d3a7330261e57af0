/*
 * Reports a switch to another season in the project screen's series block as a button click, with
 * the season name as the event value.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * ## Событие
 * переходы по сезонам
 * ## Описание
 * при переходе на другой сезон
 */
class SeasonClickEvent(override val projectId: Int?, seasonName: String) :
    BaseAppMetricaEvent() {
    override val screen: String = "project"
    override val block: String = "series"
    override val name: String = "button"
    /**
     * The season name is sent exactly as the caller passes it, so an empty or unlocalized name
     * reaches analytics unchanged.
     */
    override val eventValue: String = seasonName
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + listOf("event_type" to "click")
}
