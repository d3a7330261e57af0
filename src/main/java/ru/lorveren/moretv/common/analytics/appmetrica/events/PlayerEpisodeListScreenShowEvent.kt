/*
 * Describes the series list being shown from the player footer, with the session id and time
 * cursor as extra parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class PlayerEpisodeListScreenShowEvent(
    trackInfo: TrackFullInfo,
    val videoSessionId: String,
    val timeCursor: Int,
) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = "footer"
    override val name: String = "series"
    override val trackId: Int? = trackInfo.track.id
    override val projectId: Int? = trackInfo.project.id
    /**
     * eventValue is not overridden here, so whatever the base class supplies is sent. The map is
     * rebuilt on every read.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "videosession_id" to videoSessionId,
            "time_cursor" to timeCursor
        )
}
