/*
 * Drives a form where a viewer adds an email to a player error report. On construction it loads
 * the signed-in user's email into a state flow the form can prefill from. sendEmail moves the
 * request state from Pending to Loading. It then posts an analytics event, sends a report built
 * from the constructor values plus the email, turns error prompts off in preferences and schedules
 * their re-enabling after the configured interval. On success it emits Success and shows an
 * ErrorResponseEmailOkBone carrying the same ids and email; any exception is logged and sets the
 * state to Error.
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
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.TvPlayerErrorResponseEvent
import ru.lorveren.moretv.common.services.errorResponse.Content
import ru.lorveren.moretv.common.services.errorResponse.ErrorResponseRepository
import ru.lorveren.moretv.common.services.errorResponse.ErrorResponseScheduler
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.user_api.UserService

/**
 * projectId, trackId, videoSessionId and timeCursor go into both the analytics event and the
 * report, while responseType and responseText reach only the report; a null responseText is passed
 * through unchanged.
 */
class ErrorResponseEmailBone(
    private val responseType: String,
    private val responseText: String? = null,
    private val projectId: Int,
    private val trackId: Int?,
    private val videoSessionId: String,
    private val timeCursor: Int,
) : Phalanx(),
    KodeinGlobalAware,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    private val analyticService: AnalyticService by instance()

    /**
     * The fragment is created once per bone, so every call of seed returns this same instance.
     */
    private val fragment = ErrorResponseEmailFragment.newInstance()
    override val seed: () -> ErrorResponseEmailFragment = { fragment }

    /**
     * Сервис пользователя
     */
    private val userService: UserService by instance()

    /**
     * Репозиторий отправки отчётов об ошибках
     */
    private val errorResponseRepository: ErrorResponseRepository by instance()

    /**
     * Репозиторий настроек приложения
     */
    private val preferencesRepository: PreferencesStorageRepository by instance()

    /**
     * Таск-шедулер для включения показа окна обратной связи
     */
    private val errorResponseScheduler: ErrorResponseScheduler by instance()

    /**
     * Email пользователя для подстановки в форму
     */
    private val _emailState = MutableStateFlow<String?>(null)

    /**
     * Состояние отправки формы
     */
    private val _emailRequestState = MutableStateFlow<EmailRequestState>(EmailRequestState.Pending)

    /**
     * Публичное состояние email пользователя
     */
    val emailState: StateFlow<String?> = _emailState.asStateFlow()

    /**
     * Публичное состояние отправки формы
     */
    val emailRequestState: StateFlow<EmailRequestState> = _emailRequestState.asStateFlow()

    init {
        launch(Dispatchers.IO) {
            // email из авторизованного пользователя
            userService.currentUser?.takeIf {
                // The email is emitted only when isEmailConfirmed is exactly true and the address
                // is non-null and non-empty. For an unconfirmed user or an empty address,
                // emailState stays null.
                it.isEmailConfirmed == true && it.email?.isNotEmpty() == true
            }?.email?.let { _emailState.tryEmit(it) }
        }
    }

    /**
     * Пользователь прислал email
     */
    fun sendEmail(email: String) {
        launch(Dispatchers.IO) {
            // Loading is emitted before any network work, so observers see it for the whole
            // duration of the calls below.
            _emailRequestState.emit(EmailRequestState.Loading)
            try {
                // The analytics post runs first and inside the try, so if it throws, no report is
                // sent and the state ends at Error.
                analyticService.post(
                    event = TvPlayerErrorResponseEvent(
                        eventName = TvPlayerErrorResponseEvent.Companion.TvPlayerErrorResponseEventName.ERROR_RESPONSE_OK,
                        projectId = projectId,
                        trackId = trackId,
                        videoSessionId = videoSessionId,
                        timeCursor = timeCursor,
                    )
                )

                // The steps run strictly in order. If sending the report throws, prompts stay
                // enabled, no re-enable is scheduled, and Success is never emitted.
                errorResponseRepository.sendErrorReport(content = getContent(email = email))
                // Отключаем показ плашек
                preferencesRepository.setEnableErrorResponse(isEnable = false)
                // Включаем (по результатам настроечного) интервал, когда нужно
                // заново показать плашки
                errorResponseScheduler.scheduleErrorResponseEnable(
                    delay = preferencesRepository.getReportErrorIntervalSettings().toLong()
                )

                _emailRequestState.emit(EmailRequestState.Success)
                // show is invoked on Dispatchers.Main rather than on the IO dispatcher that runs
                // the rest of this coroutine.
                withContext(Dispatchers.Main) {
                    this@ErrorResponseEmailBone.show(
                        ErrorResponseEmailOkBone(
                            projectId = projectId,
                            trackId = trackId,
                            videoSessionId = videoSessionId,
                            timeCursor = timeCursor,
                            email = email,
                        )
                    )
                }
            } catch (e: Exception) {
                Log.e("#player-error-response-email", "error to send report", e)
                // The state is left at Error rather than reset, so a later sendEmail call starts
                // again from Loading.
                _emailRequestState.emit(EmailRequestState.Error)
            }
        }
    }

    /**
     * Получить модель для отправки на эндпоинт обратной связи,
     * заполненную id текущего пользователя (если есть) и переданным email.
     */
    private fun getContent(email: String): Content {

        // currentUser is read again at send time, so userId belongs to whoever is signed in at
        // that moment, or is null when nobody is.
        val currentUser = userService.currentUser

        return Content(
            responseType = responseType,
            responseText = responseText,
            projectId = projectId,
            trackId = trackId,
            videoSessionId = videoSessionId,
            timeCursor = timeCursor,
            // id пользователя, если авторизовался
            userId = currentUser?.id,
            // email, указанный пользователем
            email = email,
            osVersion = Build.VERSION.SDK_INT,
        )
    }
}
