/*
 * Declares the contract through which the player overlay reports user interactions for analytics,
 * together with the closed set of event types it may send. Every event carries the current track
 * info and a time cursor. Some subtypes also carry the id of the next track or project.
 */
package ru.lorveren.moretv.modules.player

import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

interface OverlayAnalyticsHandler {
    /**
     * The signature carries only the event. OverlayAnalyticEventHandler.sendEvent also needs a
     * session id beside it.
     */
    fun sendEvent(event: OverlayAnalyticsEvent)
    /**
     * Because the class is sealed, the exhaustive when in OverlayAnalyticEventHandler covers every
     * subtype. The shared fields are read there without casting.
     */
    sealed class OverlayAnalyticsEvent(val trackInfo: TrackFullInfo, val timeCursor: Int) {
        class ClickEpisodeListEvent(trackInfo: TrackFullInfo, timeCursor: Int) : OverlayAnalyticsEvent(trackInfo, timeCursor)
        // Here the next-item id is a track id. The four auto-next subtypes below carry a project
        // id instead. Both may be null.
        class ClickNextSeriesEvent(trackInfo: TrackFullInfo, timeCursor: Int, val nextTrackId: Int?) : OverlayAnalyticsEvent(trackInfo, timeCursor)
        class ClickForward(trackInfo: TrackFullInfo, timeCursor: Int) : OverlayAnalyticsEvent(trackInfo, timeCursor)
        class ClickBackward(trackInfo: TrackFullInfo, timeCursor: Int) : OverlayAnalyticsEvent(trackInfo, timeCursor)
        class ShowAutoNextEvent(trackInfo: TrackFullInfo, timeCursor: Int, val nextProjectId: Int?) : OverlayAnalyticsEvent(trackInfo, timeCursor)
        class ClickAutoNextEvent(trackInfo: TrackFullInfo, timeCursor: Int, val nextProjectId: Int?) : OverlayAnalyticsEvent(trackInfo, timeCursor)
        class InitAutoNextEvent(trackInfo: TrackFullInfo, timeCursor: Int, val nextProjectId: Int?) : OverlayAnalyticsEvent(trackInfo, timeCursor)
        class CancelAutoNextEvent(trackInfo: TrackFullInfo, timeCursor: Int, val nextProjectId: Int?) : OverlayAnalyticsEvent(trackInfo, timeCursor)
    }
}
