/*
 * Marks a successful track load. It supplies only trackId, sessionId and a default name, and the
 * base interface provides its parameters.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.BaseGoogleAnalyticsEvent

class TrackLoadOkEvent(override val trackId: Int,
                       override val sessionId: String,
                       override val name: String = "player_track_load_ok"
) : BaseGoogleAnalyticsEvent
