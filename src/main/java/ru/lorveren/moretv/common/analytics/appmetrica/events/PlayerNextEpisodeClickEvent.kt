/*
 * Describes a tap on the next-episode control in the player. The id of the target track is
 * reported as the event value, next to the session id and time cursor.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class PlayerNextEpisodeClickEvent(
    trackInfo: TrackFullInfo,
    val videoSessionId: String,
    val timeCursor: Int,
    nextTrackId: Int?,
) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = "default"
    override val name: String = "next"
    override val trackId: Int? = trackInfo.track.id
    override val projectId: Int? = trackInfo.project.id
    /**
     * toString on a null Int? gives the string "null", so this value is never null even when there
     * is no next track.
     */
    override val eventValue: String? = nextTrackId.toString()

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "videosession_id" to videoSessionId,
            "time_cursor" to timeCursor
        )
}
