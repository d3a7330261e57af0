/*
 * Describes deleting an item from the main screen's continue-watching block. The project, track,
 * position and event value all come from the caller, and the track and position may be null.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class DeletePlaybackEvent(
    override val projectId: Int,
    override val trackId: Int?,
    override val position: Int?,
    override val eventValue: String
) : BaseAppMetricaEvent() {
    override val screen = "main"
    override val block = "continue_watching"
    override val name = "delete"

    override val metricaParams: Map<String, Any> get() = super.metricaParams
}
