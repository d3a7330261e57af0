/*
 * Sends 0, 25, 50 and 75 percent view reports to the recommender service as playback crosses
 * quarter marks of the model's total duration. Every call is also forwarded to the wrapped
 * controller, which handles the 100 percent report. The goal seconds are fixed when the controller
 * is built.
 */
package ru.lorveren.moretv.common.modules.player.argus

import kotlin.math.roundToInt

import ru.lorveren.moretv.common.analytics.argus.RecommenderService
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress

/**
 * Отправка просмотра на четверти видео
 */
class IntermediateProgressRecommenderController(
    private val underlyingController: RecommenderProgressController,
    private val argusDecorator: RecommenderService,
    private val model: RecommenderProgressControllerModel
) : RecommenderProgressController {

    /**
     * The marks are rounded to whole seconds. For example, a total of 90.0 gives targets 0, 23, 45
     * and 68, since 22.5 and 67.5 round up.
     */
    private val goals: List<Goal> = listOf(
        0 to 0,
        (model.totalDuration / 4).roundToInt() to 25,
        (model.totalDuration * 2 / 4).roundToInt() to 50,
        (model.totalDuration * 3 / 4).roundToInt() to 75,
    )
        .map { (target, percentage) ->
            Goal(target, percentage)
        }

    /**
     * Fires only when the whole second of the position changes, and reports only on an exact match
     * with a goal second. A seek that jumps over a target skips it, and landing on a target again
     * reports it again.
     */
    private val tracker = TimeTracker { duration ->
        goals
            .firstOrNull { it.targetDuration == duration }
            ?.percentage?.also { percentage ->
                argusDecorator.trackView(
                    trackId = model.trackId,
                    projectId = model.projectId,
                    percent = percentage
                )
            }
    }

    override fun setProgress(progress: PlaybackProgress) {
        // Updates with no positive content duration reach neither the wrapped controller nor the
        // tracker.
        if (progress.contentDuration <= 0.0) return

        underlyingController.setProgress(progress)

        tracker.setProgress(progress.playbackPosition)
    }

    override fun autoSwitchShown() {
        underlyingController.autoSwitchShown()
    }
}
