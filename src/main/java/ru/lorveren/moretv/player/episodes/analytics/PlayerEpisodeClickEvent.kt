/*
 * AppMetrica event for tapping an episode tile in the player footer; the selected track id becomes
 * the event value.
 */
package ru.lorveren.moretv.player.episodes.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PlayerEpisodeClickEvent(
    projectId: Int,
    trackId: Int,
    private val videoSessionId: String,
    private val timeCursor: Int,
    selectedTrackId: Int
) : BaseAppMetricaEvent() {
    override val projectId: Int? = projectId
    override val trackId: Int? = trackId
    override val screen = "player"
    override val block = "footer"
    override val name = "tile"
    override val eventValue = selectedTrackId.toString()
    /**
     * Map plus lets these session and time-cursor entries override any same-named base parameters.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "videosession_id" to videoSessionId,
            "time_cursor" to timeCursor
        )
}
