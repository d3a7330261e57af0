/*
 * Describes the automatic start of the next video in the player. It shares screen, block and name
 * with the next-video click event; only the extra event_type parameter tells the two apart.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class PlayerAutoNextInitEvent(
    trackInfo: TrackFullInfo,
    val videoSessionId: String,
    val timeCursor: Int,
    val nextProjectId: Int?,
) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = "next_video"
    override val name: String = "next"
    override val trackId: Int? = trackInfo.track.id
    override val projectId: Int? = trackInfo.project.id
    /**
     * Gives "to_project" only when the next video belongs to a different project than the current
     * one.
     */
    override val eventValue: String? =
        if (nextProjectId != trackInfo.project.id) "to_project" else null

    /**
     * The "auto" marker is added on top of the base parameters and overrides any event_type the
     * base already supplies.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto",
            "videosession_id" to videoSessionId,
            "time_cursor" to timeCursor
        )
}
