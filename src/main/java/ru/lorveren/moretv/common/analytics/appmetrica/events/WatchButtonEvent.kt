/*
 * Describes a press of the big watch button on the project screen, with optional project and track
 * ids overriding the base properties.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие большой кнопки просмотра на экране проекта
 */
class WatchButtonEvent(
    override val projectId: Int?,
    override val trackId: Int?
) : BaseAppMetricaEvent() {
    override val block: String = "default"
    override val screen: String = "project"
    override val name: String = "big_button"
}
