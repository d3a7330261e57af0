package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие с переходом на SR от проекта из карусели "Смотрят вместе с этим"
 */
class WatchedAlongWithProjectClickEvent(
    override val projectId: Int?,
    override val position: Int?
) : BaseAppMetricaEvent() {
    override val screen: String = "project"
    override val block: String = "along_with_project"
    override val name: String = "tile"

    /**
     * Adding a list of pairs gives the same result as adding a map. On a duplicate key, the later
     * pair wins.
     */
    override val metricaParams get() = super.metricaParams + listOf("event_type" to "click")
}
