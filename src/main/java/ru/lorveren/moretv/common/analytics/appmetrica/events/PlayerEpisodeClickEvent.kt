/*
 * Reports a tap on an episode tile in the player footer. The track and project ids come from the
 * current TrackFullInfo, and the tapped track id becomes the event value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class PlayerEpisodeClickEvent(trackInfo: TrackFullInfo, val videoSessionId: String, val timeCursor: Int, val selectedTrackId: Int) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = "footer"
    override val name: String = "tile"
    override val trackId: Int = trackInfo.track.id
    override val projectId: Int = trackInfo.project.id
    /**
     * For example, a tap on track 42 while another track is playing gives trackId of the current
     * track and eventValue "42".
     */
    override val eventValue: String = selectedTrackId.toString()
    /**
     * Adds the session id and timeCursor under videosession_id and time_cursor; the map holds both
     * String and Int values.
     */
    override val metricaParams
        get() = super.metricaParams + mapOf(
            "videosession_id" to videoSessionId,
            "time_cursor" to timeCursor
        )
}
