/*
 * Describes a favorite action on the player screen. It reports the project id and an optional
 * track id through the base overrides, plus the video session and playback position.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AddFavouritesFromPlayerEvent(
    projectId: Int,
    trackId: Int?,
    val videoSessionId: String,
    val timeCursor: Int,
    val addOrNot: String,
    val eventType: String
) : BaseAppMetricaEvent() {
    override val projectId: Int? = projectId
    override val trackId: Int? = trackId
    override val screen: String = "player"
    override val block: String = "default"
    override val name: String = "favorite"

    /**
     * The caller supplies both event_value and event_type, so this class fixes neither the action
     * nor its kind; time_cursor stays an Int.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_value" to addOrNot,
            "event_type" to eventType,
            "videosession_id" to videoSessionId,
            "time_cursor" to timeCursor
        )
}
