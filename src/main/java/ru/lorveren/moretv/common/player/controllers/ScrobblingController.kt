/*
 * Tracks the playback position of one track and sends it to ProgressService: a background loop
 * saves it every period, and reaching a mandatory position saves it at once. The first and last
 * mandatory positions also send rating actions. invalidateProgress stores 0 and blocks all later
 * saves, and destroy stops the loop and saves one last time.
 */
package ru.lorveren.moretv.common.player.controllers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.WithScrobling
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.modules.rating.RatingProgressAction
import ru.lorveren.moretv.common.modules.rating.RatingVideoProgressController

class ScrobblingController(config: WithScrobling, val track: Track) : KodeinGlobalAware {
	private val progressService by instance<ProgressService>()
	private var currentProgress = 0
	private val trackDuration = track.duration
	// Mandatory points are given in percent of the track and converted to positions
	private val percents = config.scrobbling?.mandatoryPoints?.map { trackDuration * it / 100 }

	private var isInvalidated: Boolean = false
	/**
	 * The configured period is multiplied by 1000 for delay, so 30 waits 30000 ms; without
	 * scrobbling config the wait is 1000 ms.
	 */
	private val updatePeriod = config.scrobbling?.let { 1000L * it.period } ?: 1000L

	// Saves the progress periodically until destroyed
	private val progressTimer = GlobalScope.launch  {
		while (true) {
			delay(updatePeriod)
			if (!isInvalidated)
				saveProgress()
		}
	}

	fun setProgress(progress: Double) {
		if (isInvalidated) return
		val currentProgress = progress.toInt()
		// Progress is truncated to an integer, so repeated calls within the same unit return early
		// and mandatory actions fire once.
		if (this.currentProgress == currentProgress) return
		this.currentProgress = currentProgress
		// Only exact hits count, so skipping past a mandatory position triggers nothing.
		if (percents?.firstOrNull() == currentProgress) {
			RatingVideoProgressController.handleAction(RatingProgressAction.FivePercent, track.id)
		} else if (percents?.lastOrNull() == currentProgress) {
			RatingVideoProgressController.handleAction(RatingProgressAction.NinetyFivePercent, track.id)
		}
		val isMandatory = percents?.any { it == currentProgress } ?: false
		if (isMandatory) {
			saveProgress()
		}
	}

	private fun saveProgress() {
		val trackId = track.id
		// currentProgress is read when the coroutine runs, so the saved value can be newer than at
		// call time.
		GlobalScope.launchCatching { progressService.setProgress(trackId, currentProgress.toDouble()) }
	}

	fun invalidateProgress() {
		isInvalidated = true
		val trackId = track.id
		GlobalScope.launchCatching { progressService.setProgress(trackId, 0.0) }
	}

	fun destroy() {
		progressTimer.cancel()
		if (!isInvalidated)
			saveProgress()
	}
}
