/*
 * Describes a change of playback position on the timeline as a time_roll event. The signed offset
 * is the event value, and the session id and time cursor are extra parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class PlayerTimeLineChangeProgressClickEvent(
    trackInfo: TrackFullInfo,
    val videoSessionId: String,
    val timeCursor: Int,
    val value: Int,
) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = "default"
    override val name: String = "time_roll"
    override val trackId: Int? = trackInfo.track.id
    override val projectId: Int? = trackInfo.project.id
    /**
     * A plus is added for zero and positive offsets, so 30 gives "+30" and 0 gives "+0". Negative
     * values already carry their minus sign, so -15 gives "-15".
     */
    override val eventValue: String? =
        if (value >= 0) "+$value"
        else value.toString()

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "videosession_id" to videoSessionId,
            "time_cursor" to timeCursor
        )
}
