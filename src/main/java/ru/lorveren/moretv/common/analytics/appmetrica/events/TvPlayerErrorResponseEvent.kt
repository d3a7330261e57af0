/*
 * Builds analytics for the player error dialog: the enum picks the event name, and the parameters
 * add page, click type, video session id and time cursor to the base map.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TvPlayerErrorResponseEvent(
    eventName: TvPlayerErrorResponseEventName,
    override val projectId: Int,
    override val trackId: Int?,
    val videoSessionId: String,
    val timeCursor: Int,
    override val eventValue: String? = null
) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    val page: String = "player"
    override val block: String = "header"
    /**
     * The name is the enum's string, so ERROR_CLOSE gives error_close.
     */
    override val name: String = eventName.value
    val eventType: String = "click"

    /**
     * This map is recomputed on each read, and time_cursor is sent as the given Int without
     * conversion.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "page" to page,
        "event_type" to eventType,
        "videosession_id" to videoSessionId,
        "time_cursor" to timeCursor
    )

    companion object {
        enum class TvPlayerErrorResponseEventName(val value: String) {
            ERROR_RESPONSE("error_response"),
            ERROR_RESPONSE_SEND("error_response_send"),
            ERROR_CLOSE("error_close"),
            ERROR_RESPONSE_OK("error_response_ok")
        }
    }
}
