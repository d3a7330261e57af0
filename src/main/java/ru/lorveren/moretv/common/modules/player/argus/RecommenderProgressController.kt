/*
 * A player feeds this contract with progress updates and auto-switch events. The factory builds a
 * chain per model: videos of at least 30 seconds get quarter reports on top of the completion
 * report, while shorter ones get only the completion report.
 */
package ru.lorveren.moretv.common.modules.player.argus

import ru.lorveren.moretv.common.analytics.argus.RecommenderService
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress

interface RecommenderProgressController {
    fun setProgress(progress: PlaybackProgress)
    fun autoSwitchShown()

    class Factory(
        private val recommenderService: RecommenderService
    ) {

        fun create(
            model: RecommenderProgressControllerModel
        ): RecommenderProgressController {
            // Each call to create makes a new completion controller, so report state is never
            // shared between models.
            val reactsToAutoSwitchOrPlaybackOverController =
                ReactsToAutoSwitchOrPlaybackOverRecommenderProgressController(
                    argusDecorator = recommenderService,
                    model = model
                )

            // For example, 29.5 gets only the completion reports, and 30.0 also gets the quarter
            // reports.
            return if (model.totalDuration >= 30.0)
                IntermediateProgressRecommenderController(
                    underlyingController = reactsToAutoSwitchOrPlaybackOverController,
                    argusDecorator = recommenderService,
                    model = model
                )
            else LessThan30SecondsRecommenderProgressController(
                reactsToAutoSwitchOrPlaybackOverController
            )
        }
    }
}
