/*
 * Describes the next-video overlay appearing in the player, sent as the "overlay" event of the
 * next_video block. Track and project ids come from trackInfo, and the session id and time cursor
 * are added to the parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class PlayerAutoNextShowEvent(
    trackInfo: TrackFullInfo,
    val videoSessionId: String,
    val timeCursor: Int,
    val nextProjectId: Int?,
) : BaseAppMetricaEvent() {

    override val screen: String = "player"
    override val block: String = "next_video"
    override val name: String = "overlay"

    override val trackId: Int? = trackInfo.track.id
    override val projectId: Int? = trackInfo.project.id
    /**
     * A null nextProjectId also yields "to_project" unless the current project id is null too.
     */
    override val eventValue: String? =
        if (nextProjectId != trackInfo.project.id) "to_project" else null

    /**
     * Each read builds a new map from the base parameters and adds the session id and time cursor.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "videosession_id" to videoSessionId,
            "time_cursor" to timeCursor
        )
}
