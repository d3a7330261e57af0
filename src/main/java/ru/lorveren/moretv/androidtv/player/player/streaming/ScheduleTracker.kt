/*
 * Follows which schedule event of a channel is on air and how far into it the clock is, polling
 * about every 100 ms on a background timer while listeners are registered. Each tick,
 * refreshStatus swaps in the current event from the channel's schedule data once the held one has
 * ended, then computes elapsed and total seconds. Both setters post to the main looper: timeline
 * listeners hear of event changes, and progress listeners hear of progress. register starts the
 * timer, and it stops once no listeners of either kind remain.
 */
package ru.lorveren.moretv.androidtv.player.player.streaming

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

class ScheduleTracker(initialEvent: ScheduleEvent, private val channelSource: ChannelScheduleDataSource) {

    private val uiContext = Handler(Looper.getMainLooper())

    var currentScheduleEvent: ScheduleEvent = initialEvent
        private set(value) {
            field = value
            // Setters run on the timer thread, so listener calls are posted to the main thread.
            uiContext.post { timelineListeners.invoke { channelMetaRefreshed(value) } }
        }

    var currentProgress: PlaybackProgress = PlaybackProgress()
        /**
         * Progress goes out while any listener exists. With no listeners of either kind,
         * the next tick stops the timer.
         */
        private set(value) {
            field = value
            if (progressListeners.getSize() < 1 && timelineListeners.getSize() < 1) {
                pause()
            } else {
                uiContext.post { progressListeners.invoke { progressChanged(value) } }
            }
        }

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

    private val timelineListeners = MulticastDelegate<TimelineListener>()
    private val progressListeners = MulticastDelegate<ProgressListener>()

    interface Listener

    interface TimelineListener : Listener { fun channelMetaRefreshed(meta: ScheduleEvent) }
    interface ProgressListener : Listener { fun progressChanged(progress: PlaybackProgress) }

    private fun refreshStatus() {
        val now = Date()
        if (!currentScheduleEvent.isCurrent()) {
            // If no event in the data covers now, the tick ends early and progress is not updated.
            val event = channelSource.data.filterNotNull().find { it.isCurrent(now) } ?: return
            currentScheduleEvent = event
        }

        val event = currentScheduleEvent

        // For an event from 10:00 to 11:00 at 10:15, duration is 3600.0 and currentTime is 900.0
        // seconds.
        val duration = (event.endDate.time - event.beginDate.time) / 1000.0
        val currentTime = (now.time - event.beginDate.time) / 1000.0

        currentProgress = PlaybackProgress(currentTime, duration)
    }

    private var timer: Timer? = null
    private fun resume() {
        // A second register call reuses the running timer.
        if (timer != null) return
        val interval = 100.millis.toStandardDuration().millis

        timer = timer(initialDelay = 0, period = interval) { refreshStatus() }
    }

    private fun pause() {
        timer?.cancel()
        timer = null
    }

    protected fun finalize() {
        timer?.cancel()
    }
}
