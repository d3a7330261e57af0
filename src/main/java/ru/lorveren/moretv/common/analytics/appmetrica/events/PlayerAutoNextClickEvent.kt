/*
 * Describes a tap on the next-video block in the player as an analytics event, built from the
 * current track, the video session and the playback position. Track and project ids are read from
 * trackInfo once, at construction.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class PlayerAutoNextClickEvent(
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
     * Set to "to_project" when nextProjectId differs from the current project id; a null
     * nextProjectId also counts as different from any non-null current id.
     */
    override val eventValue: String? =
        if (nextProjectId != trackInfo.project.id) "to_project" else null

    /**
     * The session id and cursor are added to the base parameters; on a duplicate key the
     * right-hand map wins.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "videosession_id" to videoSessionId,
            "time_cursor" to timeCursor
        )
}
