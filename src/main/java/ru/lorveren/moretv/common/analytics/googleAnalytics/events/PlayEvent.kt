/*
 * Records a player play for Google Analytics, tied to a track and session and tagged with the
 * Interactive value's name.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.BaseGoogleAnalyticsEvent
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive

class PlayEvent(override val trackId: Int,
                override val sessionId: String,
                interactive: Interactive
) : BaseGoogleAnalyticsEvent {

    override val name = "player_play"

    /**
     * Later maps win on duplicate keys, so params overrides "interactive" and the base map gives
     * way to both.
     */
    override val googleAnalyticsParams = super.googleAnalyticsParams + (mapOf("interactive" to interactive.name) + params)

}
