/*
 * Named "player_state_change". Adds a "state" entry to the base event's googleAnalyticsParams. The
 * map is built once at construction, so the state string stays fixed after that.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.BaseGoogleAnalyticsEvent

class ChangePlayerStateEvent(override val trackId: Int,
                             override val sessionId: String,
                             state: String) : BaseGoogleAnalyticsEvent {
    override val name: String = "player_state_change"
    override val googleAnalyticsParams: Map<String, Any> = super.googleAnalyticsParams + mapOf("state" to state)
}
