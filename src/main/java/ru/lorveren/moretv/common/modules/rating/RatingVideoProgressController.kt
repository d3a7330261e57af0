/*
 * Decides when to ask the user to rate the app from per-track playback milestones. handleAction
 * updates an in-memory list of RatingVideoProgress loaded from AppSettingsService at first use,
 * while the popup, skip, session and appreciation flags read and write the settings on each
 * access. The list is saved only by destroy(), so unsaved progress is lost without it.
 */
package ru.lorveren.moretv.common.modules.rating

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.kodable.core.utils.dekode
import pro.horovodovodo4ka.kodable.core.utils.enkode

import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

object RatingVideoProgressController : KodeinGlobalAware {

    private const val RATING_PROGRESS_KEY = "rating_progress"
    private const val RATING_POPUP_SHOW_KEY = "show_rating_dialog" // Нужно ли показывать попап оценки
    private const val APP_WAS_APPRECIATED = "app_was_appreciated" // Оценено ли приложение пользователем
    private const val SKIP_SESSION_KEY = "skip_session" // Нужно ли пропускать сессию
    private const val SESSION_NUM_KEY = "session_num" //  Показатель "зрелости" сессии

    private val appSettingsService: AppSettingsService by instance()

    /**
     *  Список прогресса просмотра видео пользователем
     */
    private var ratingProgresses: MutableList<RatingVideoProgress> = mutableListOf()

    init {
        val json = appSettingsService.string(RATING_PROGRESS_KEY)
        ratingProgresses = try {
            // A missing string is thrown so that, like unreadable JSON, it yields an empty list.
            RatingVideoProgressKodable.list.dekode(json ?: throw Exception()).toMutableList()
        } catch (ex: Exception) {
            mutableListOf()
        }
    }

    var isSkipSession: Boolean
        get() = appSettingsService.bool(SKIP_SESSION_KEY) ?: false
        set(value) = appSettingsService.set(value, SKIP_SESSION_KEY)

    var sessionNum: Int
        get() = appSettingsService.int(SESSION_NUM_KEY) ?: 0
        set(value) = appSettingsService.set(value, SESSION_NUM_KEY)

    var isShowRatingPopup: Boolean
        get() = appSettingsService.bool(RATING_POPUP_SHOW_KEY) ?: false
        set(value) = appSettingsService.set(value, RATING_POPUP_SHOW_KEY)

    var isAppAppreciated: Boolean
        get() = appSettingsService.bool(APP_WAS_APPRECIATED) ?: false
        set(value) = appSettingsService.set(value, APP_WAS_APPRECIATED)

    fun handleAction(action: RatingProgressAction, trackID: Int) {
        // Once the app is rated, nothing more is recorded.
        if (isAppAppreciated) return

        var progress = ratingProgresses.firstOrNull { it.trackId == trackID } ?: RatingVideoProgress(trackID)

        progress = when (action) {
            RatingProgressAction.FivePercent -> progress.copy(is5PercentPlayed = true)
            RatingProgressAction.NinetyFivePercent -> progress.copy(is95PercentPlayed = true)
            RatingProgressAction.ThirtySecond -> progress.copy(is30SecondPlayed = true)
        }

        if (!ratingProgresses.any { it.trackId == progress.trackId }) {
            ratingProgresses.add(progress)
        }
        // A new record is added first, then replaced at its index with the updated copy.
        ratingProgresses[ratingProgresses.indexOfFirst { it.trackId == progress.trackId }] = progress

        // Watched means both 5% and 95% reached; the 30-second flag isn't consulted.
        val watchedTracks = ratingProgresses.filter(::videoWasWatched)

        when {
            // Skipped and immature session: watched tracks are dropped without a popup.
            isSkipSession && sessionNum < 3 -> { ratingProgresses.removeAll(watchedTracks) }
            // E.g. tracks 1 and 2 both at 5% and 95%: size 2, so the popup flag is set and both
            // are removed.
            !isSkipSession && watchedTracks.size >= 2 -> {
                isShowRatingPopup = true
                ratingProgresses.removeAll(watchedTracks)
            }
            // At sessionNum 3 or more, two watched tracks end the skip, reset the counter to 0 and
            // request the popup.
            isSkipSession && sessionNum >= 3 && watchedTracks.size >= 2 -> {
                isSkipSession = false
                sessionNum = 0
                isShowRatingPopup = true
                ratingProgresses.removeAll(watchedTracks)
            }
        }
    }

    fun destroy() {
        // Saves the list as JSON for the init block to read back.
        appSettingsService.set(RatingVideoProgressKodable.list.enkode(ratingProgresses), RATING_PROGRESS_KEY)
    }

    private fun videoWasWatched(model: RatingVideoProgress) =
            model.is5PercentPlayed && model.is95PercentPlayed

    private fun isNeedShowPopupInSession() = isSkipSession && sessionNum >= 3
}
