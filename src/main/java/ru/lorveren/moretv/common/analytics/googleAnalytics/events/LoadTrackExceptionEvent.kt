/*
 * Builds a "player_load_track_error" event from a VodRequestException. It adds the request's error
 * message and the wrapped error's localized message to the base parameters.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.BaseGoogleAnalyticsEvent
import ru.lorveren.moretv.common.models.VodRequestException

class LoadTrackExceptionEvent(override val trackId: Int,
                              override val sessionId: String,
                              override val name: String = "player_load_track_error",
                              exception: VodRequestException) : BaseGoogleAnalyticsEvent {
    private val localErrorMessage = exception.errorMessage
    /**
     * A null localized message is replaced with a fixed placeholder, so the map never holds null.
     */
    private val wrappedErrorMessage =
            exception.wrappedError.localizedMessage ?: "Undefined Error Message"

    /**
     * Both texts are cut to at most 99 characters, and shorter texts pass through unchanged.
     */
    override val googleAnalyticsParams: Map<String, Any> =
        super.googleAnalyticsParams + mapOf(
            "reason" to localErrorMessage.take(99),
            "exception" to wrappedErrorMessage.take(99)
    )
}
