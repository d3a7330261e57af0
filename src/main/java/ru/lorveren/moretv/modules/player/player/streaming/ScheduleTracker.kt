/*
 * Tracks which schedule event of a channel is on air and how far it has played, refreshing every
 * 100 ms on a timer thread while at least one listener is registered. register starts the timer,
 * and unregister stops it once both listener sets are empty. Each tick may switch to the event now
 * on air from the channel data source, then recomputes progress. Both setters post listener calls
 * to the main looper, so listeners run on the UI thread.
 */
package ru.lorveren.moretv.modules.player.player.streaming

import android.os.Handler
import android.os.Looper
import com.github.debop.kodatimes.millis
import java.util.Date
import java.util.Timer
import kotlin.concurrent.timer
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ChannelScheduleDataSource
import ru.lorveren.moretv.core_base.MulticastDelegate

class ScheduleTracker(
    initialEvent: ScheduleEvent,
    private val channelSource: ChannelScheduleDataSource,
) {
    var currentScheduleEvent: ScheduleEvent = initialEvent
        private set(value) {
            field = value

            uiContext.post {
                timelineListeners { channelMetaRefreshed(value) }
            }
        }

    var currentProgress: PlaybackProgress = PlaybackProgress()
        private set(value) {
            field = value

            // With no listeners left, the timer is stopped and no update is posted, though the new
            // value is still stored.
            if (progressListeners.getSize() < 1 && timelineListeners.getSize() < 1) {
                pause()
                return
            }

            uiContext.post {
                progressListeners { progressChanged(value) }
            }
        }

    private val uiContext = Handler(Looper.getMainLooper())

    interface Listener

    interface TimelineListener : Listener {
        fun channelMetaRefreshed(meta: ScheduleEvent)
    }

    interface ProgressListener : Listener {
        fun progressChanged(progress: PlaybackProgress)
    }

    private var timer: Timer? = null

    private val timelineListeners = MulticastDelegate<TimelineListener>()
    private val progressListeners = MulticastDelegate<ProgressListener>()

    fun register(listener: Listener) {
        if (listener is TimelineListener) timelineListeners.addDelegate(listener)
        if (listener is ProgressListener) progressListeners.addDelegate(listener)

        resume()
    }

    fun unregister(listener: Listener) {
        if (listener is TimelineListener) timelineListeners.removeDelegate(listener)
        if (listener is ProgressListener) progressListeners.removeDelegate(listener)

        if (progressListeners.getSize() < 1 && timelineListeners.getSize() < 1) pause()
    }

    private fun refreshStatus() {
        val now = Date()

        // Switch to the event that is on air now before computing progress
        if (!currentScheduleEvent.isCurrent()) {
            // If no event in the data source is on air, the tick returns early, and
            // currentProgress keeps its last value until one appears.
            val nextEvent = channelSource.data.firstOrNull { it?.isCurrent(now) ?: false } ?: return
            currentScheduleEvent = nextEvent
        }

        val currentEvent = currentScheduleEvent
        // Values are in seconds: an event that began 90 000 ms ago and lasts 3 600 000 ms gives
        // playbackPosition 90.0 and contentDuration 3600.0.
        currentProgress = PlaybackProgress(
            playbackPosition = (now.time - currentEvent.beginDate.time) / 1_000.0,
            contentDuration = (currentEvent.endDate.time - currentEvent.beginDate.time) / 1_000.0
        )
    }

    private fun resume() {
        // A second register while the timer runs starts no extra timer.
        if (timer != null) return

        timer = timer(daemon = false, period = 100.millis().toStandardDuration().millis) { refreshStatus() }
    }

    private fun pause() {
        timer?.cancel()
        timer = null
    }

    fun finalize() {
        timer?.cancel()
    }
}

/**
 * The begin time is inclusive and the end time exclusive, so at the exact end instant only the
 * next event counts as current.
 */
fun ScheduleEvent.isCurrent(date: Date = Date()): Boolean {
    return beginDate <= date && endDate > date
}
