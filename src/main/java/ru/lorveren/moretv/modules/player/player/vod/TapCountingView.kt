/*
 * Counts clicks into tap sequences and reports them to a delegate. Each click goes to the current
 * TapJob, which is created on the first tap. A job finalizes 500 ms after its last tap, reports
 * the final count, and clears itself 300 ms later so the next click starts a new sequence.
 * Reported counts exclude the first skipNTaps taps.
 */
package ru.lorveren.moretv.modules.player.player.vod

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TapCountingView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    interface Delegate {
        fun ticked(count: Int)
        fun finalTicked(count: Int)
    }

    // Created on the first tap and cleared once the tap sequence has finished.
    private var tapper: TapJob? = null

    init {
        setOnClickListener { tap() }
    }

    // Read only when a TapJob is created, so a change during a sequence affects only the next one.
    var skipNTaps = 0

    var delegate: Delegate? = null

    // Reuses the running job or creates one whose callback clears tapper; the click listener
    // discards the returned value.
    private fun tap(): Boolean = (tapper ?: TapJob { tapper = null }.also { tapper = it }).tap()

    inner class TapJob(val callback: () -> Unit) {

        private var finalizeJob: Job? = null
        private val initFrom = skipNTaps
        private var count: Int = 0
        // Once the final report fires, taps are dropped until the callback clears tapper 300 ms
        // later.
        private var isFinished :Boolean = false

        fun tap(): Boolean {
            if (isFinished) return false

            // Cancelling the pending finalization makes each tap restart the 500 ms window.
            cancel()
            count += 1
            // The first skipNTaps taps are swallowed without notifying the delegate
            if (count <= initFrom) {
                // Swallowed taps still schedule a clear, so a sequence that never passes skipNTaps
                // ends without any report.
                finalizeJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(500)
                    callback()
                }
                return false
            }
            // With skipNTaps of 1, tap 1 is swallowed, tap 2 reports ticked(1), and the final
            // report is finalTicked(1).
            if (count > 1) {
                delegate?.ticked(count - initFrom)
            }
            finalizeJob = GlobalScope.launch(Dispatchers.Main) {
                delay(500)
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
}
