/*
 * A screen in the player's error-report flow shows a send-confirmation fragment and offers two
 * paths: open the email entry screen with the same report data, or send the report right away.
 * Sending runs on an IO coroutine scope. It posts an analytics close event, submits the report and
 * publishes progress through sendResponseState, which the UI can observe. It then turns off
 * further reports and schedules them to be turned back on. On success it switches to the main
 * thread, dismisses the earlier error-flow screens held by the nearest Spine, and then dismisses
 * itself.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

import android.os.Build
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.TvPlayerErrorResponseEvent
import ru.lorveren.moretv.common.services.errorResponse.Content
import ru.lorveren.moretv.common.services.errorResponse.ErrorResponseRepository
import ru.lorveren.moretv.common.services.errorResponse.ErrorResponseScheduler
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.user_api.UserService

internal class ErrorResponseSendBone(
    private val responseType: String,
    private val responseText: String? = null,
    private val projectId: Int,
    private val trackId: Int?,
    private val videoSessionId: String,
    private val timeCursor: Int
) : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * The lambda reads fragment only when it is invoked, so the property declared on the next line
     * is already set by then.
     */
    override val seed = { fragment }
    private val fragment = ErrorResponseSendFragment.newInstance()

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        // The first time this bone gains primacy it only records that it has been shown. Any later
        // gain, such as returning after the email screen is dismissed, puts focus back on the
        // fragment's button.
        if (state is Primacy && state.value) {
            if (isShowed) {
                fragment.requestButtonFocus()
            } else {
                isShowed = true
            }
        }
    }

    private val userService: UserService by instance()
    private val analyticService: AnalyticService by instance()
    private val errorResponseRepository: ErrorResponseRepository by instance()
    private val preferencesRepository: PreferencesStorageRepository by instance()
    private val errorResponseScheduler: ErrorResponseScheduler by instance()

    /**
     * This is false until the first primacy gain, and it is never reset afterwards.
     */
    private var isShowed = false

    /**
     * The email bone receives every constructor value unchanged, so the report sent from there
     * describes the same playback moment.
     */
    fun goToEmailScreen() {
        show(
            ErrorResponseEmailBone(
                responseType,
                responseText,
                projectId,
                trackId,
                videoSessionId,
                timeCursor
            )
        )
    }

    /**
     * The state starts as Pending and changes only inside goToPlayer: first Loading, then Success
     * or Error.
     */
    private val _sendResponseState: MutableStateFlow<SendResponseState> = MutableStateFlow(SendResponseState.Pending)
    public val sendResponseState: StateFlow<SendResponseState> = _sendResponseState.asStateFlow()

    fun goToPlayer() {
        launch {
            try {
                // Loading is emitted before any call that can fail, so the UI reflects an attempt
                // that is still in progress.
                _sendResponseState.emit(SendResponseState.Loading)
                analyticService.post(
                    TvPlayerErrorResponseEvent(
                        TvPlayerErrorResponseEvent.Companion.TvPlayerErrorResponseEventName.ERROR_CLOSE,
                        projectId,
                        trackId,
                        videoSessionId,
                        timeCursor,
                        CLOSE_EVENT_VALUE
                    )
                )
                errorResponseRepository.sendErrorReport(getContent())
                _sendResponseState.emit(SendResponseState.Success)
                // Reporting is turned off after a send, and the scheduler turns it back on after
                // the interval read from settings, converted to Long.
                preferencesRepository.setEnableErrorResponse(false)
                errorResponseScheduler.scheduleErrorResponseEnable(
                    preferencesRepository.getReportErrorIntervalSettings().toLong()
                )
                // Close the whole error response flow and return to the player
                withContext(Dispatchers.Main) {
                    // The search runs over this bone followed by its parents, and the first Spine
                    // found is used. Its ErrorResponseBone vertebra is dismissed.
                    val parentBones = arrayOf<Bone>(this@ErrorResponseSendBone) + parents
                    parentBones.firstOrNull {
                        it is Spine
                    }?.let {
                        val spine = (it as? Spine)
                        spine?.vertebrae?.firstOrNull { vertebra ->
                            vertebra is ErrorResponseBone
                        }?.let { vertebrae ->
                            dismiss(vertebrae)
                        }
                    }
                    // The same Spine lookup is repeated here to dismiss the ErrorResponseCauseBone
                    // vertebra.
                    val parentBone = arrayOf<Bone>(this@ErrorResponseSendBone) + parents
                    parentBone.firstOrNull {
                        it is Spine
                    }?.let {
                        val spine = (it as? Spine)
                        spine?.vertebrae?.firstOrNull { vertebra ->
                            vertebra is ErrorResponseCauseBone
                        }?.let { vertebrae ->
                            dismiss(vertebrae)
                        }
                    }
                    // This bone dismisses itself last, after the two earlier screens.
                    dismiss()
                }
            } catch (e: Exception) {
                _sendResponseState.emit(SendResponseState.Error)
                Log.e("#player-error-response", "error send report", e)
            }
        }
    }

    /**
     * The email field is null because this path sends without one. The userId is null when there
     * is no current user.
     */
    private fun getContent(): Content {
        return Content(
            responseType = responseType,
            responseText = responseText,
            projectId = projectId,
            trackId = trackId,
            videoSessionId = videoSessionId,
            timeCursor = timeCursor,
            userId = userService.currentUser?.id,
            email = null,
            osVersion = Build.VERSION.SDK_INT
        )
    }

    companion object {
        /**
         * This value is attached to the ERROR_CLOSE analytics event.
         */
        private const val CLOSE_EVENT_VALUE = "Сообщение_отправлено"
    }
}
