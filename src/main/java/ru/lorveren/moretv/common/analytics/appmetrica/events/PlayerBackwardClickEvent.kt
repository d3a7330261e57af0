/*
 * Describes a tap on the rewind control as a time_roll event on the player's default block, with a
 * fixed offset as its value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class PlayerBackwardClickEvent(
    trackInfo: TrackFullInfo,
    val videoSessionId: String,
    val timeCursor: Int,
) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = "default"
    override val name: String = "time_roll"
    override val trackId: Int? = trackInfo.track.id
    override val projectId: Int? = trackInfo.project.id
    /**
     * A constant, while the timeline event formats a variable offset in the same way; the forward
     * event sends "+30".
     */
    override val eventValue: String = "-15"

    /**
     * The right-hand map overrides duplicate keys from the base.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "videosession_id" to videoSessionId,
            "time_cursor" to timeCursor
        )
}
