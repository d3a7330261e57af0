/*
 * Turns player overlay analytics events into the player event classes of the common analytics
 * package and posts them through the injected AnalyticService. The caller passes one
 * OverlayAnalyticsEvent and a video session id. sendEvent picks the outgoing class by the event's
 * subtype, copies trackInfo and timeCursor, adds the session id as videoSessionId, and posts the
 * result. No state is kept between calls, apart from the resolved service.
 */
package ru.lorveren.moretv.modules.player

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerAutoCancelClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerAutoNextClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerAutoNextInitEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerAutoNextShowEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerBackwardClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerEpisodeListScreenShowEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerForwardClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlayerNextEpisodeClickEvent

/**
 * As a Kodein-global-aware singleton, it resolves analyticsService lazily from the global Kodein
 * container on first access. That container must therefore have an AnalyticService binding before
 * sendEvent is first called.
 */
object OverlayAnalyticEventHandler : KodeinGlobalAware {
    private val analyticsService: AnalyticService by instance()

    /**
     * sessionId is not a field of OverlayAnalyticsEvent, so the caller supplies it here and it is
     * attached to every outgoing event whatever the subtype.
     */
    fun sendEvent(event: OverlayAnalyticsHandler.OverlayAnalyticsEvent, sessionId: String) {
        // Used as an expression over a sealed class, so adding a new OverlayAnalyticsEvent
        // subclass will not compile until it gets a branch here. Only ClickNextSeriesEvent reports
        // nextTrackId; the four auto-next events forward nextProjectId. Null
        // ids are passed through unchanged.
        val event = when (event) {
            is OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickEpisodeListEvent -> PlayerEpisodeListScreenShowEvent(
                trackInfo = event.trackInfo,
                videoSessionId = sessionId,
                timeCursor = event.timeCursor
            )
            is OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickNextSeriesEvent -> PlayerNextEpisodeClickEvent(
                trackInfo = event.trackInfo,
                videoSessionId = sessionId,
                timeCursor = event.timeCursor,
                nextTrackId = event.nextTrackId,
            )
            is OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickForward -> PlayerForwardClickEvent(
                trackInfo = event.trackInfo,
                videoSessionId = sessionId,
                timeCursor = event.timeCursor
            )
            is OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickBackward -> PlayerBackwardClickEvent(
                trackInfo = event.trackInfo,
                videoSessionId = sessionId,
                timeCursor = event.timeCursor
            )
            is OverlayAnalyticsHandler.OverlayAnalyticsEvent.ShowAutoNextEvent -> PlayerAutoNextShowEvent(
                trackInfo = event.trackInfo,
                videoSessionId = sessionId,
                timeCursor = event.timeCursor,
                nextProjectId = event.nextProjectId
            )
            is OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickAutoNextEvent -> PlayerAutoNextClickEvent(
                trackInfo = event.trackInfo,
                videoSessionId = sessionId,
                timeCursor = event.timeCursor,
                nextProjectId = event.nextProjectId
            )
            is OverlayAnalyticsHandler.OverlayAnalyticsEvent.InitAutoNextEvent -> PlayerAutoNextInitEvent(
                trackInfo = event.trackInfo,
                videoSessionId = sessionId,
                timeCursor = event.timeCursor,
                nextProjectId = event.nextProjectId
            )
            is OverlayAnalyticsHandler.OverlayAnalyticsEvent.CancelAutoNextEvent -> PlayerAutoCancelClickEvent(
                trackInfo = event.trackInfo,
                videoSessionId = sessionId,
                timeCursor = event.timeCursor,
                nextProjectId = event.nextProjectId
            )

        }
        // Here event is the mapped player event built above, which shadows the overlay event
        // parameter, so the converted object is what gets posted.
        analyticsService.post(event)
    }
}
