/*
 * Carries a track id and session id under the event name "player_open", which callers can
 * override.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.BaseGoogleAnalyticsEvent

class OpenPlayerEvent(override val trackId: Int,
                      override val sessionId: String,
                      override val name: String = "player_open") : BaseGoogleAnalyticsEvent
