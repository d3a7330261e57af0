/*
 * Drives the error-report menu: it presents ErrorResponseFragment through seed and receives the
 * chosen row through activeBone. For most reasons it posts an analytics send event with that
 * reason's eventValue, then shows ErrorResponseSendBone with the reason's title. For OTHER_CAUSE
 * it opens ErrorResponseCauseBone instead. When orphaned, it posts a close event unless a send
 * bone sits in the nearest spine, then runs closeCallback. Primacy changes are tracked so that
 * menu focus is requested again only when the bone regains primacy after its first showing.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

import kotlinx.coroutines.CoroutineScope
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.ChangeErrorResponseListener
import ru.lorveren.moretv.common.analytics.appmetrica.events.TvPlayerErrorResponseEvent
import ru.lorveren.moretv.common.utils.EntityScope

class ErrorResponseBone(
    var closeCallback: (() -> Unit)? = null,
    private val projectId: Int,
    private val trackId: Int?,
    private val videoSessionId: String,
    private val timeCursor: Int
) : Phalanx(),
    KodeinGlobalAware,
    ChangeErrorResponseListener,
    CoroutineScope by EntityScope() {
    /**
     * Created once at construction, so seed returns the same fragment every time; onStateChange
     * relies on this instance to restore menu focus.
     */
    private val fragment: ErrorResponseFragment = ErrorResponseFragment.newInstance()
    override val seed: () -> ErrorResponseFragment = {
        fragment
    }

    private val analyticService: AnalyticService by instance()

    /**
     * Stays false until the first primacy is gained; after that, each later primacy requests menu
     * focus.
     */
    private var isShowed = false

    private fun selectNotPlayable() {
        responseSendEvent(ErrorResponse.NOT_PLAYABLE.eventValue)
        showErrorResponseSendBone(ErrorResponse.NOT_PLAYABLE.title)
    }

    private fun selectFreezes() {
        responseSendEvent(ErrorResponse.FREEZES.eventValue)
        showErrorResponseSendBone(ErrorResponse.FREEZES.title)
    }

    private fun selectWrongTitle() {
        responseSendEvent(ErrorResponse.WRONG_TITLE.eventValue)
        showErrorResponseSendBone(ErrorResponse.WRONG_TITLE.title)
    }

    private fun selectSound() {
        responseSendEvent(ErrorResponse.SOUND.eventValue)
        showErrorResponseSendBone(ErrorResponse.SOUND.title)
    }

    private fun selectLowQuality() {
        responseSendEvent(ErrorResponse.LOW_QUALITY.eventValue)
        showErrorResponseSendBone(ErrorResponse.LOW_QUALITY.title)
    }

    /**
     * Every child built here carries the same project, track, session and time values this bone
     * was constructed with.
     */
    private fun showErrorResponseSendBone(responseType: String) {
        show(ErrorResponseSendBone(
            responseType = responseType,
            projectId = projectId,
            trackId = trackId,
            videoSessionId = videoSessionId,
            timeCursor = timeCursor))
    }

    /**
     * Unlike the other reasons, this posts no send event and passes no response title.
     */
    private fun selectOtherCause() {
        show(ErrorResponseCauseBone(
            projectId = projectId,
            trackId = trackId,
            videoSessionId = videoSessionId,
            timeCursor = timeCursor))
    }

    private fun responseSendEvent(eventValue: String) {
        analyticService.post(TvPlayerErrorResponseEvent(
            eventName = TvPlayerErrorResponseEvent.Companion.TvPlayerErrorResponseEventName.ERROR_RESPONSE_SEND,
            projectId = projectId,
            trackId = trackId,
            videoSessionId = videoSessionId,
            timeCursor = timeCursor,
            eventValue = eventValue))
    }

    /**
     * Compares the row index with each ErrorResponse.position. For example, position 3 matches
     * SOUND, which posts its eventValue and opens the send bone with its title. Any index outside
     * 0 to 5 matches no branch and does nothing.
     */
    override fun activeBone(position: Int) {
        when(position) {
            ErrorResponse.NOT_PLAYABLE.position -> selectNotPlayable()
            ErrorResponse.FREEZES.position -> selectFreezes()
            ErrorResponse.WRONG_TITLE.position -> selectWrongTitle()
            ErrorResponse.SOUND.position -> selectSound()
            ErrorResponse.LOW_QUALITY.position -> selectLowQuality()
            ErrorResponse.OTHER_CAUSE.position -> selectOtherCause()
        }
    }

    override fun onOrphaned() {
        super.onOrphaned()
        // A close event is sent only if no send bone was shown in the nearest spine
        val isSendClose = (listOf<Bone>(this) + parents).find { it is Spine }?.let { spine ->
            (spine as Spine).vertebrae?.find { it is ErrorResponseSendBone }
        } != null
        // The search starts with this bone itself and then walks its parents, taking the first
        // Spine. If no spine exists, or it has no ErrorResponseSendBone among its vertebrae,
        // isSendClose is false and the close event goes out.
        if (!isSendClose) {
            analyticService.post(TvPlayerErrorResponseEvent(
                eventName = TvPlayerErrorResponseEvent.Companion.TvPlayerErrorResponseEventName.ERROR_CLOSE,
                projectId = projectId,
                trackId = trackId,
                videoSessionId = videoSessionId,
                timeCursor = timeCursor,
                eventValue = CLOSE_EVENT_VALUE))
        }
        // Runs on every orphaning, whether or not the close event was posted.
        closeCallback?.invoke()
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        // The first primacy only sets isShowed, so focus is requested from the fragment only on a
        // later primacy.
        if (state is Primacy && state.value) {
            if (isShowed) {
                fragment.requestMenuFocus()
            } else {
                isShowed = true
            }
        }
    }

    companion object {
        /**
         * Analytics value attached to the close event.
         */
        private const val CLOSE_EVENT_VALUE = "Сообщить_об_ошибке"
    }
}
