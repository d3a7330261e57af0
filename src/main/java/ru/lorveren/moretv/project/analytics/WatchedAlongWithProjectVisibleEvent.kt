/*
 * Builds an AppMetrica event named load_time for the project screen's along_with_project block,
 * tagged with event_type auto instead of click.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class WatchedAlongWithProjectVisibleEvent : BaseAppMetricaEvent() {

    override val screen: String = "project"
    override val block: String = "along_with_project"
    override val name: String = "load_time"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + listOf("event_type" to "auto")
}
