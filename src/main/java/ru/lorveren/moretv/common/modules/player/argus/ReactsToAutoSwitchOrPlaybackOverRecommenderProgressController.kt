/*
 * Sends a single 100 percent view report on whichever comes first: the auto-switch being shown, or
 * playback entering the last whole second of the total duration. The private flag is shared by
 * both paths, so the later event does nothing.
 */
package ru.lorveren.moretv.common.modules.player.argus

import ru.lorveren.moretv.common.analytics.argus.RecommenderService
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress

/**
 * Завершение просмотра (нажатие на автоплей или просмотр до конца)
 */
internal class ReactsToAutoSwitchOrPlaybackOverRecommenderProgressController(
    private val argusDecorator: RecommenderService,
    private val model: RecommenderProgressControllerModel
) : RecommenderProgressController {

    /**
     * Stops a second 100% report once one has been sent.
     */
    private var sentOnAutoSwitch = false

    override fun autoSwitchShown() {
        if (sentOnAutoSwitch) return
        sentOnAutoSwitch = true
        argusDecorator.trackView(
            trackId = model.trackId,
            projectId = model.projectId,
            percent = 100
        )
    }

    private val tracker = TimeTracker { duration ->
        if (duration == model.totalDuration.toInt() && !sentOnAutoSwitch) {
            sentOnAutoSwitch = true
            argusDecorator.trackView(
                trackId = model.trackId,
                projectId = model.projectId,
                percent = 100
            )
        }
    }

    override fun setProgress(progress: PlaybackProgress) {
        tracker.setProgress(progress.playbackPosition)
    }
}
