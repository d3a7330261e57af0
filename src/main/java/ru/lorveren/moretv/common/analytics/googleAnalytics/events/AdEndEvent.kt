/*
 * Carries a track id and session id under the event name "player_ad_end", which callers can
 * override.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.BaseGoogleAnalyticsEvent

class AdEndEvent(override val trackId: Int,
                 override val sessionId: String,
                 override val name: String = "player_ad_end") : BaseGoogleAnalyticsEvent
