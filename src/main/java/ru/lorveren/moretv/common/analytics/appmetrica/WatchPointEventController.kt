/*
 * Sends playback milestone analytics events for a player: time marks at 60 and 180 seconds and
 * percent marks at 25, 50 and 75 percent of the duration. startTimer stores the track info and
 * session id, then launches two coroutines on the IO dispatcher: a once-a-second polling loop for
 * the time marks and a delay-based sequence for the percent marks. Player state is always read on
 * the Main dispatcher. stopTimer cancels both coroutines and clears the isStarting flag, so the
 * next startTimer call can run again.
 */
package ru.lorveren.moretv.common.analytics.appmetrica

import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.WatchPointEvent
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class WatchPointEventController(private var player: Player) : KodeinGlobalAware,
    CoroutineScope by EntityScope(Dispatchers.IO) {
    private val analyticService: AnalyticService by instance()

    /**
     * The set is sorted, so the percent marks are awaited in ascending order, each from the moment
     * the previous wait ended.
     */
    private val watchPointPercentList = sortedSetOf(25, 50, 75)

    private val watchPointSecondList = mutableMapOf(
        60 to "1min",
        180 to "3min"
    )

    private var isStarting = false

    private var playbackTimerJob: Job? = null
    private var analyticPercentTimerJob: Job? = null
    private lateinit var trackFullInfo: TrackFullInfo
    private var videosessionId: String? = null

    fun startTimer(trackFullInfo: TrackFullInfo, videosessionId: String?) {
        // Repeat calls are ignored until stopTimer runs, so track info passed in the meantime is
        // dropped.
        if (isStarting) return

        this.trackFullInfo = trackFullInfo
        this.videosessionId = videosessionId
        playbackTimerJob?.cancel()

        playbackTimerJob = launch {
            // This checks once a second and sends an event when the whole-second position has
            // passed 60 or 180 since the last check and the player is playing.
            var lastPosition = getCurrentPosition()
            while (isActive) {
                delay(1000)

                val position = getCurrentPosition()
                // For example, a lastPosition of 58 and a position of 61 give the range 59..61,
                // which matches 60 and sends "1min". A backward seek gives an empty range and
                // sends nothing.
                val entry = watchPointSecondList.entries.find { it.key.toLong() in (lastPosition + 1)..position }
                lastPosition = position
                entry?.takeIf { isPlaying() }?.let {
                    sendWatchPointEvent(it.value)
                }
            }
        }
        launchAnalyticTimer()

        isStarting = true
    }

    // Position in seconds
    private suspend fun getCurrentPosition() = withContext(Dispatchers.Main) {
        player.currentPosition / 1000
    }

    private suspend fun isPlaying() = withContext(Dispatchers.Main) {
        player.isPlaying
    }

    // Duration in milliseconds
    private suspend fun getDuration() = withContext(Dispatchers.Main) {
        player.duration
    }

    fun stopTimer() {
        analyticPercentTimerJob?.cancel()
        playbackTimerJob?.cancel()
        playbackTimerJob = null
        isStarting = false
    }

    private fun launchAnalyticTimer() {
        analyticPercentTimerJob?.cancel()

        analyticPercentTimerJob = launch {
            watchPointPercentList.forEach { targetPercent ->
                val duration = getDuration()

                // Duration is in milliseconds. For example, 200000 ms at 25 percent gives 50000;
                // at a position of 20 s the wait is 30000 ms.
                val targetPosition = (duration * targetPercent) / 100
                val timeToWait = targetPosition - getCurrentPosition() * 1000

                // A mark already passed, or a negative duration, gives no wait and no event.
                if (timeToWait > 0 && isActive) {
                    delay(timeToWait)
                    sendWatchPointEvent(targetPercent.toString())
                }
            }
        }
    }

    /**
     * The event carries the position at send time, not the mark's own position, and an empty
     * session id when none was given.
     */
    private suspend fun sendWatchPointEvent(value: String) {
        val info = trackFullInfo
        val position = getCurrentPosition()
        analyticService.post(
            WatchPointEvent(
                value,
                info,
                position,
                videosessionId.orEmpty()
            )
        )
    }
}
