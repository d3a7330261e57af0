/*
 * Polls a Player every 100 ms on a background timer. Each tick hops to the main looper to read
 * position, duration and buffered position, converted to seconds, and passes the snapshot to a
 * callback only when it changed. startTracking replaces any running timer, and stopTracking
 * cancels it.
 */
package ru.lorveren.moretv.common.modules.player.tools

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.Player
import java.util.Timer
import kotlin.concurrent.timer
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress

class ExoPlayerTimeTracker(private val player: Player) {
    private var playbackTimer: Timer? = null
    private val uiContext = Handler(Looper.getMainLooper())

    private var lastState = PlaybackProgress()
    private var newState = PlaybackProgress()


    fun startTracking(tickAction: (PlaybackProgress) -> Unit) {
        // Cancelling first keeps only one timer alive when startTracking is called again.
        playbackTimer?.cancel()
        playbackTimer = timer(
            initialDelay = 0,
            period = 100
        ) {
            // The player is read on the main looper, not the timer thread. 1500 ms becomes 1.5.
            uiContext.post {
                newState =
                    PlaybackProgress(
                        player.contentPosition / 1000.0,
                        player.contentDuration / 1000.0,
                        player.contentBufferedPosition / 1000.0
                    )

                // Unchanged snapshots are dropped, so a paused player triggers no repeated
                // callbacks.
                if (newState != lastState) {
                    lastState = newState
                    tickAction(newState)
                }
            }
        }
    }

    fun stopTracking() {
        playbackTimer?.cancel()
        playbackTimer = null
    }


}
