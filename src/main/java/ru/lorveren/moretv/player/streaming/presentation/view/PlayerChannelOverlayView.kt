/*
 * Drives a channel player's overlay: player state and activeness decide whether the overlay is
 * shown, and for how long. Setting state runs changePlayerState, which maps PLAY and PAUSE to an
 * auto-hiding Active and other states to Inactive. setActiveness is the single path for every
 * activeness change: it shows or hides the overlay and starts or stops a once-per-second loop that
 * passes onAirScheduleEvent to updateTime. Both jobs live in one main-thread scope, whose children
 * are cancelled on detach and restarted on attach.
 */
package ru.lorveren.moretv.player.streaming.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.player.streaming.presentation.PlayerOverlayCallback
import ru.lorveren.moretv.player.streaming.presentation.state.CustomTVPlayerState

abstract class PlayerChannelOverlayView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    var playerCallback: PlayerOverlayCallback? = null

    var state: CustomTVPlayerState = CustomTVPlayerState.UNDEFINE
        set(value) {
            // Logs the old value, since field is not yet reassigned here.
            Log.d(TAG, "change state: $state")
            if (field != value) {
                // Runs before the field is assigned, so state still reads the old value inside
                // changePlayerState.
                changePlayerState(value)
                field = value
            }
        }

    var onAirScheduleEvent: ScheduleEvent? = null
        set(value) {
            // A null assignment is ignored and the previous event is kept.
            if (value != null) {
                field = value
                updateOnAir(value)
            }
        }

    /**
     * SupervisorJob keeps one failed child from cancelling the others. The scope's children are
     * cancelled on detach.
     */
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    private var activenessJob: Job? = null
    private var timeTickJob: Job? = null
    private var activeness: OverlayActiveness = OverlayActiveness.Inactive

    var overlayActiveness: OverlayActiveness
        get() = activeness
        set(value) {
            setActiveness(value)
        }

    private fun setActiveness(value: OverlayActiveness) {
        // Each call first drops any pending auto-hide, so only the newest Active(autoHide = true)
        // can expire.
        activenessJob?.cancel()
        activenessJob = null
        activeness = value
        val active = value is OverlayActiveness.Active
        if (active && (value as OverlayActiveness.Active).autoHide) {
            // After DELAY_TIME (5000 ms) the overlay turns Inactive and the view takes focus.
            activenessJob = scope.launch(Dispatchers.Main) {
                delay(DELAY_TIME)
                setActiveness(OverlayActiveness.Inactive)
                requestFocus()
            }
        }
        // Block and Inactive both hide the overlay and stop the timer; only Block is left alone by
        // PLAY and PAUSE in changePlayerState.
        if (active) {
            showOverlay()
            startTimer()
        } else {
            hideOverlay()
            stopTimer()
        }
    }

    override fun onDetachedFromWindow() {
        activenessJob?.cancel()
        timeTickJob?.cancel()
        // Only the children are cancelled, not the scope, so it can launch again after reattach.
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplying Active restarts the auto-hide and timer jobs cancelled on detach, with a full
        // new delay.
        if (activeness is OverlayActiveness.Active) {
            setActiveness(activeness)
        }
    }

    fun unblockOverlay() {
        setActiveness(OverlayActiveness.Active(autoHide = true))
    }

    fun blockOverlay() {
        setActiveness(OverlayActiveness.Block)
    }

    open fun changePlayerState(state: CustomTVPlayerState) {
        Log.d(TAG, "changePlayerState: $state")
        when (state) {
            CustomTVPlayerState.PLAY -> {
                // A blocked overlay stays blocked on play or pause, but any other state below
                // resets it to Inactive.
                if (activeness !is OverlayActiveness.Block) {
                    setActiveness(OverlayActiveness.Active(autoHide = true))
                }
            }
            CustomTVPlayerState.PAUSE -> {
                if (activeness !is OverlayActiveness.Block)
                    setActiveness(OverlayActiveness.Active(autoHide = true))
            }
            else -> {
                setActiveness(OverlayActiveness.Inactive)
            }
        }
    }

    open fun updateOnAir(scheduleEvent: ScheduleEvent) {
        // Restarts the tick loop so the new event is drawn at once, whatever the current
        // activeness.
        startTimer()
    }

    // Refreshes the on-air progress once per second.
    private fun startTimer() {
        timeTickJob?.cancel()
        // Runs off the main thread, so updateTime implementations must switch to Main before
        // touching views.
        timeTickJob = scope.launch(Dispatchers.IO) {
            while (true) {
                // Read on each tick, so a newly set event is picked up by the next tick without a
                // restart.
                val scheduleEvent = onAirScheduleEvent
                if (scheduleEvent != null) {
                    updateTime(scheduleEvent)
                }
                delay(1000L)
            }
        }
    }

    private fun stopTimer() {
        timeTickJob?.cancel()
        timeTickJob = null
    }

    abstract fun showOverlay()

    abstract fun hideOverlay()

    abstract suspend fun updateTime(scheduleEvent: ScheduleEvent)

    companion object {
        private const val TAG = "ValvoroPlayerOverlay"
        private const val DELAY_TIME = 5000L
        // Lives in the companion object, so one flag is shared by all overlay instances.
        var isAdvertInProgress: Boolean = false
    }
}
