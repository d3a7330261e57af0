/*
 * Posts a ChangePlayerStateEvent only when the player state differs from the last one reported.
 * The singleton keeps the last state, track id and session id between calls. A null track is
 * ignored and leaves the stored state as it was, so a later call with a track and that same new
 * state still gets reported.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.ChangePlayerStateEvent
import ru.lorveren.moretv.common.models.Track

object GoogleAnalyticsPlayerStateController : KodeinGlobalAware {
    private val analyticService: AnalyticService by instance()

    /**
     * Starts at 1, so an idle state is not reported until some other state has been sent.
     */
    private var lastestState = 1
    private var trackId = -1
    private var sessionId = ""

    fun stateWasChanged(track: Track?, sessionId: String, playerState: Int) {
        if (lastestState == playerState) return
        if (track != null) {
            trackId = track.id
            this.sessionId = sessionId
            // Player states: 1 idle, 2 buffering, 3 ready, 4 ended
            val state = when (playerState) {
                1 -> "idle"
                2 -> "buffering"
                3 -> "ready"
                4 -> "ended"
                else -> "unknown"
            }
            sendAnalyticsEvent(state)
            lastestState = playerState
        }
    }

    private fun sendAnalyticsEvent(stateName: String) {
        val event = ChangePlayerStateEvent(trackId = trackId, sessionId = sessionId, state = stateName)
        analyticService.post(event)
    }
}
