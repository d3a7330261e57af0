/*
 * Reports a player error to Google Analytics. The event name defaults to "player_error", but
 * callers may pass another.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.BaseGoogleAnalyticsEvent

class PlayerExceptionEvent(override val trackId: Int,
                           override val sessionId: String,
                           override val name: String = "player_error",
                           reason: String,
) : BaseGoogleAnalyticsEvent {

    /**
     * Keeps at most 99 characters of the reason; shorter text passes through unchanged.
     */
    override val googleAnalyticsParams = super.googleAnalyticsParams + mapOf("reason" to reason.take(99))
}
