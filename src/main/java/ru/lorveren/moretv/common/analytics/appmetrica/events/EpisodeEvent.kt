/*
 * Describes a tile tap on the project screen, where the project, track and position are all
 * required rather than nullable.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class EpisodeEvent(override val projectId: Int, override val trackId: Int, override val position: Int) : BaseAppMetricaEvent() {
    override val screen = "project"
    override val block = "default"
    override val name = "tile"
}
