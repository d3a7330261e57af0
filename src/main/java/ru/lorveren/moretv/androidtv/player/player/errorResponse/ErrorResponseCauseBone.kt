/*
 * Collects a free-text reason for a player error report and passes it on. The fragment's typed
 * text reaches sendResponse. That method first posts an analytics event and then shows
 * ErrorResponseSendBone with the OTHER_CAUSE title. Both steps carry the same project, track,
 * video session and time cursor this bone was built with. The fragment is created once, when the
 * bone is constructed.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

import kotlinx.coroutines.CoroutineScope

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.TvPlayerErrorResponseEvent
import ru.lorveren.moretv.common.utils.EntityScope

class ErrorResponseCauseBone(
    private val projectId: Int,
    private val trackId: Int?,
    private val videoSessionId: String,
    private val timeCursor: Int
) : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope() {

    /**
     * Built eagerly at construction, so seed never creates a new fragment.
     */
    private val fragment = ErrorResponseCauseFragment.newInstance()

    // The same fragment instance is handed out on every call
    override val seed: () -> ErrorResponseCauseFragment = { fragment }

    /**
     * Delegated to the global Kodein container, so it is resolved on access, not at construction.
     */
    private val analyticService: AnalyticService by instance()

    /**
     * The cause is passed unchanged to both analytics and the next bone, and an empty string is
     * not rejected here.
     */
    fun sendResponse(cause: String) {
        sendEvent(cause)
        show(
            ErrorResponseSendBone(
                ErrorResponse.OTHER_CAUSE.title,
                cause,
                projectId,
                trackId,
                videoSessionId,
                timeCursor
            )
        )
    }

    /**
     * The value is OTHER_CAUSE's eventValue joined directly to the cause with no separator: a
     * prefix "other_" and cause "lag" give "other_lag".
     */
    private fun sendEvent(eventValue: String) {
        analyticService.post(
            TvPlayerErrorResponseEvent(
                TvPlayerErrorResponseEvent.Companion.TvPlayerErrorResponseEventName.ERROR_RESPONSE_SEND,
                projectId,
                trackId,
                videoSessionId,
                timeCursor,
                "${ErrorResponse.OTHER_CAUSE.eventValue}$eventValue"
            )
        )
    }
}
