/*
 * Tracks playback position for one track and reports it to the progress service while the track
 * plays. On creation it fetches the scrobbling config, turns its mandatory points into whole
 * seconds, and then starts a loop that saves the current position once per configured period.
 * setProgress records each new second, fires the rating actions at the first and last mandatory
 * points, and saves at once on any mandatory point. invalidateProgress resets the stored position
 * to zero and blocks all later saves, and destroy stops the loop and saves a last time.
 */
package ru.lorveren.moretv.common.beholder.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.beholder.domain.ScrobblingService
import ru.lorveren.moretv.beholder.domain.model.Scrobbling
import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.modules.rating.RatingProgressAction
import ru.lorveren.moretv.common.modules.rating.RatingVideoProgressController
import ru.lorveren.moretv.common.utils.EntityScope

class ScrobblingController(
    private val trackId: Int,
    private val trackDuration: Int
) : KoinComponent, CoroutineScope by EntityScope(Dispatchers.IO) {

    private val progressService: ProgressService by inject()

    private val scrobblingService: ScrobblingService by inject()

    private var isInvalidated = false

    private var percents = listOf<Int>()
    private var updatePeriod = 1_000L
    private var scrobbling: Scrobbling? = null

    private var currentProgress = 0
    private var progressTimer: Job? = null

    init {
        // If the config comes back null, percents stays empty and the loop keeps the one-second
        // default period.
        progressTimer = launch {
            scrobbling = scrobblingService.getScrobblingConfig()?.also {
                // Mandatory points are percents of the track; convert them to seconds
                percents = it.mandatoryPoints.map { p -> trackDuration * p / 100 }
                updatePeriod = it.period * 1000L
            }
            // Reassigned so that destroy cancels this loop. Cancelling the outer job instead also
            // cancels this child.
            progressTimer = launch {
                while (true) {
                    delay(updatePeriod)
                    if (!isInvalidated) {
                        saveProgress()
                    }
                }
            }
        }
    }

    fun setProgress(progress: Double) {
        if (isInvalidated) {
            return
        }
        val progressSeconds = progress.toInt()

        // Repeated reports within the same whole second are ignored, so each mandatory point fires
        // only once per arrival.
        if (currentProgress == progressSeconds) {
            return
        }

        currentProgress = progressSeconds
        if (percents.isEmpty()) {
            return
        }
        // With a single point, first equals last, and only the five-percent branch runs.
        when (progressSeconds) {
            percents.first() -> RatingVideoProgressController.handleAction(RatingProgressAction.FivePercent, trackId)
            percents.last() -> RatingVideoProgressController.handleAction(RatingProgressAction.NinetyFivePercent, trackId)
        }
        if (percents.any { it == progressSeconds }) {
            saveProgress()
        }
    }

    private fun saveProgress() {
        launchCatching {
            progressService.setProgress(trackId, currentProgress.toDouble())
        }
    }

    fun invalidateProgress() {
        isInvalidated = true
        launchCatching {
            progressService.setProgress(trackId, 0.0)
        }
    }

    fun destroy() {
        progressTimer?.cancel()
        if (!isInvalidated) {
            saveProgress()
        }
    }
}
