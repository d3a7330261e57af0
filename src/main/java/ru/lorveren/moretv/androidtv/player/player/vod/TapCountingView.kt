/*
 * Groups rapid clicks on this frame into a counted series for a delegate. Each click reaches a
 * lazily created TapJob that counts it and restarts a 500 ms timer. When the timer runs out, the
 * job reports the final count and, 300 ms later, clears itself so the next click starts a new
 * series.
 */
package ru.lorveren.moretv.androidtv.player.player.vod

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TapCountingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Delegate {
        fun ticked(count: Int)
        fun finalTicked(count: Int)
    }

    inner class TapJob(val callback: () -> Unit) {
        private var finalizeJob: Job? = null
        var count = 0
            private set
        /**
         * Captured when the job is created, so changing skipNTaps mid-series has no effect on the
         * current series.
         */
        private val initFrom = skipNTaps
        var isFinished = false
            private set

        /**
         * Example with skipNTaps = 1: tap 1 is skipped and returns false, tap 2 gives ticked(1),
         * tap 3 gives ticked(2), then 500 ms without a tap gives finalTicked(2).
         */
        fun tap(): Boolean {
            if (isFinished) return false

            cancel()

            count += 1
            if (count <= initFrom) {
                // Skipped tap: reset the series if no further tap follows in time
                finalizeJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(500)
                    callback()
                }
                return false
            }

            if (count >= 1) {
                delegate?.ticked(count - initFrom)
            }

            // No further tap within the window finishes the series
            finalizeJob = GlobalScope.launch(Dispatchers.Main) {
                delay(500)
                // Taps in the next 300 ms hit the isFinished check and are ignored.
                isFinished = true
                delegate?.finalTicked(count - initFrom)
                delay(300)
                callback()
            }
            return true
        }

        fun cancel() {
            finalizeJob?.cancel()
        }
    }

    private var tapper: TapJob? = null
    var skipNTaps = 0
    var delegate: Delegate? = null

    init {
        setOnClickListener {
            tap()
        }
    }

    private fun tap(): Boolean {
        this.tapper = tapper ?: TapJob {
            tapper = null
        }
        return tapper?.tap() ?: false
    }
}
