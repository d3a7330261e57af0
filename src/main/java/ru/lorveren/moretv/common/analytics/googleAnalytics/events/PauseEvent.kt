/*
 * Records a player pause for Google Analytics, tied to a track and session and tagged with the
 * Interactive value's name.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.BaseGoogleAnalyticsEvent
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive

class PauseEvent(override val trackId: Int,
                 override val sessionId: String,
                 interactive: Interactive
) : BaseGoogleAnalyticsEvent {

    override val name = "player_pause"

    /**
     * When keys clash, the right-hand map wins. So entries from params override "interactive", and
     * both override the base entries.
     */
    override val googleAnalyticsParams = super.googleAnalyticsParams + (mapOf("interactive" to interactive.name) + params)

}
