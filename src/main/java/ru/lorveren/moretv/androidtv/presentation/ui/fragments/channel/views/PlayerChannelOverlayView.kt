/*
 * A channel player overlay that shows or hides a group of controls, sends remote-control keys and
 * button clicks to a PlayerOverlayCallback, and updates the on-air program's time left and
 * progress every second. The overlay's visibility follows one activeness value (Inactive, Active
 * with or without auto-hide, or Block), which is assigned only inside setActiveness. That method
 * also restarts the five-second auto-hide job and the ticker. The player pushes in its playback
 * state and the current schedule event through the state and onAirScheduleEvent setters, and the
 * focus and key handlers re-arm the auto-hide timer. Both jobs run in one scope: its children are
 * cancelled on detach, and the jobs are restarted on attach while the overlay is active.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.androidtv.extensions.getTimeLeftAndProgress
import ru.lorveren.moretv.common.extensions.getSeriesNumberString
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.databinding.PlayerOverlayTvChannelBinding

/**
 * attrs has no default value, so the annotation adds no extra overloads and only the two-argument
 * constructor exists.
 */
class PlayerChannelOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {
    companion object {
        private const val TAG = "ValvoroPlayerOverlay"
        /**
         * Milliseconds that an auto-hiding active overlay stays shown before it returns to
         * Inactive.
         */
        private const val DELAY_TIME = 5000L
    }

    /**
     * The last of the play, pause or schedule controls to gain focus; showOverlay gives focus back
     * to it and does nothing while it is null.
     */
    private var lastFocusedView: View? = null
    /**
     * SupervisorJob keeps a failing child from cancelling the scope or its other jobs.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var activenessJob: Job? = null
    private var timeTickJob: Job? = null
    private var activeness: OverlayActiveness = OverlayActiveness.Inactive

    /**
     * Inflated at construction, so the binding can already be used in init.
     */
    internal val binding: PlayerOverlayTvChannelBinding = PlayerOverlayTvChannelBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    var onAirScheduleEvent: ScheduleEvent? = null
        set(value) {
            // The field is set first, so the ticker that updateOnAir starts reads the new event.
            field = value
            updateOnAir(value)
        }
    /**
     * While this is null, clicks and keys are still consumed but trigger nothing.
     */
    var playerCallback: PlayerOverlayCallback? = null


    /**
     * Any pending auto-hide is cancelled first, so each Active(true) call restarts the full
     * window. For example, a call at 0 s followed by a key press at 3 s moves the hide to 8 s.
     * Active shows the controls and restarts the ticker, while Inactive and Block hide them and
     * stop it.
     */
    private fun setActiveness(value: OverlayActiveness) {
        activenessJob?.cancel()
        activenessJob = null
        activeness = value
        if (value is OverlayActiveness.Active && value.autoHide) {
            // Inside this job, setActiveness(Inactive) cancels the job itself, but requestFocus
            // still runs because there is no suspension point after it.
            activenessJob = scope.launch(Dispatchers.Main) {
                delay(DELAY_TIME)
                setActiveness(OverlayActiveness.Inactive)
                requestFocus()
            }
        }
        if (value is OverlayActiveness.Active) {
            showOverlay()
            startTimer()
        } else {
            hideOverlay()
            stopTimer()
        }
    }

    /**
     * Without these cancellations, the scope's jobs would keep touching the views after they leave
     * the window.
     */
    override fun onDetachedFromWindow() {
        activenessJob?.cancel()
        timeTickJob?.cancel()
        // Only the running jobs are cancelled; the scope stays usable so a view attached again
        // can auto-hide and tick.
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    /**
     * Calling setActiveness again with the stored value restarts the auto-hide job and the ticker
     * that were cancelled on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (activeness is OverlayActiveness.Active) {
            setActiveness(activeness)
        }
    }


    /**
     * The log prints the old value, and changePlayerState also runs before the field is assigned,
     * so state still reads the old value inside it. Setting the same value again does nothing.
     */
    var state: CustomTVPlayerState = CustomTVPlayerState.UNDEFINE
        set(value) {
            Log.d(TAG, "change state: $state")
            if (state != value) {
                changePlayerState(value)
                field = value
            }
        }

    fun showOverlay() {
        binding.groupHideOverlay.setVisibleOrGone(true)
        lastFocusedView?.requestFocus()
    }

    /**
     * Makes the view focusable again and shows the overlay with auto-hide.
     */
    fun unblockOverlay() {
        isFocusable = true
        setActiveness(OverlayActiveness.Active(true))
    }

    /**
     * While blocked, the overlay stays hidden, the ticker stops, and dispatchKeyEvent leaves every
     * key to default handling.
     */
    fun blockOverlay() {
        isFocusable = false
        setActiveness(OverlayActiveness.Block)
    }

    fun getCurrentActiveness() = activeness

    /**
     * Reapplies a saved value, such as one taken from getCurrentActiveness, and makes the view
     * focusable again.
     */
    fun restoreOverlay(activeness: OverlayActiveness) {
        isFocusable = true
        setActiveness(activeness)
    }

    private fun hideOverlay() {
        binding.groupHideOverlay.setVisibleOrGone(false)
    }

    /**
     * Swaps the play and pause icons. Outside Block, it also focuses the visible one and shows the
     * overlay with auto-hide. Any other state leaves the icons unchanged.
     */
    private fun changePlayerState(state: CustomTVPlayerState) {
        Log.d(TAG, "changePlayerState: $state")
        when (state) {
            CustomTVPlayerState.PLAY -> {
                binding.ivPlay.setVisibleOrGone(false)
                binding.ivPause.setVisibleOrGone(true)
                if (activeness !is OverlayActiveness.Block) {
                    binding.ivPause.requestFocus()
                    setActiveness(OverlayActiveness.Active(true))
                }
            }
            CustomTVPlayerState.PAUSE -> {
                binding.ivPause.setVisibleOrGone(false)
                binding.ivPlay.setVisibleOrGone(true)
                if (activeness !is OverlayActiveness.Block) {
                    binding.ivPlay.requestFocus()
                    setActiveness(OverlayActiveness.Active(true))
                }
            }
            else -> {}
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (activeness is OverlayActiveness.Block) {
            return super.dispatchKeyEvent(event)
        }
        Log.d(
            TAG,
            "dispatchKeyEvent: $event, block: ${activeness is OverlayActiveness.Block}"
        )
        // When the overlay is not blocked, null events and key-up events are reported as
        // unhandled.
        if (event == null || event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        return when (event.keyCode) {
            // The first press only wakes an Inactive overlay; later presses, including in
            // Active(false), switch the channel.
            KeyEvent.KEYCODE_DPAD_RIGHT  -> {
                if (activeness is OverlayActiveness.Inactive) {
                    setActiveness(OverlayActiveness.Active(true))
                } else {
                    playerCallback?.nextChannel()
                }
                true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (activeness is OverlayActiveness.Inactive) {
                    setActiveness(OverlayActiveness.Active(true))
                }  else {
                    playerCallback?.previousChannel()
                }
                true
            }
            // Any state other than PLAY is treated as paused, so the key asks the callback to
            // play.
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                if (state == CustomTVPlayerState.PLAY) {
                    playerCallback?.onClickPause()
                } else {
                    playerCallback?.onClickPlay()
                }
                true
            }
            else -> {
                // From Inactive, the key is consumed only to show the overlay, so it doesn't also
                // act on a control. In Active with auto-hide, the timer is restarted and the key
                // then goes on for focus navigation. Active(false) stays shown without a timer.
                when (activeness) {
                    is OverlayActiveness.Inactive -> {
                        setActiveness(OverlayActiveness.Active(true))
                        return true
                    }
                    is OverlayActiveness.Active -> {
                        if ((activeness as OverlayActiveness.Active).autoHide) {
                            setActiveness(OverlayActiveness.Active(true))
                        }
                        return super.dispatchKeyEvent(event)
                    }
                    else -> {
                        return super.dispatchKeyEvent(event)
                    }
                }
            }
        }
    }

    /**
     * The values are computed on IO and written to the views on Main, and the progress change is
     * animated.
     */
    private suspend fun updateTime(scheduleEvent: ScheduleEvent) {
        withContext(Dispatchers.IO) {
            val (timeLeft, progress) = scheduleEvent.getTimeLeftAndProgress()
            withContext(Dispatchers.Main) {
                binding.tvPosition.text = timeLeft
                binding.defaultTimeBar.setProgress(progress, true)
            }
        }
    }

    /**
     * A null event clears the title and subtitle. The ticker is started whatever the current
     * activeness is.
     */
    private fun updateOnAir(scheduleEvent: ScheduleEvent?) {
        binding.tvScheduleItemTitle.text = scheduleEvent?.project?.title
        binding.tvScheduleItemSubtitle.text = scheduleEvent?.run {
            getSeriesNumberString(binding.tvScheduleItemSubtitle.context)
        }
        startTimer()
    }

    /**
     * The previous ticker is cancelled first, so at most one runs. Each tick reads
     * onAirScheduleEvent anew, so a new event is picked up. While the event is null, the update is
     * skipped but the loop keeps running until the job is cancelled.
     */
    private fun startTimer() {
        timeTickJob?.cancel()
        timeTickJob = scope.launch(Dispatchers.IO) {
            while (true) {
                onAirScheduleEvent?.run { updateTime(this) }
                delay(1000L)
            }
        }
    }

    private fun stopTimer() {
        timeTickJob?.cancel()
        timeTickJob = null
    }

    init {
        isFocusable = true
        setOnFocusChangeListener { _, hasFocus ->
            Log.d(TAG, "rootLayout focus: $hasFocus, state: $state")
        }
        // When the frame gains focus while the overlay is active, focus moves to whichever control
        // is visible and auto-hide is re-armed. In any state other than PLAY or PAUSE, the frame
        // keeps the focus.
        binding.framePlayPause.setOnFocusChangeListener { _, hasFocus ->
            Log.d(TAG, "framePlayPause focus: $hasFocus, state: $state, activeness: $activeness")
            if (hasFocus && activeness is OverlayActiveness.Active) {
                if (state == CustomTVPlayerState.PLAY) {
                    binding.ivPause.requestFocus()
                }
                if (state == CustomTVPlayerState.PAUSE) {
                    binding.ivPlay.requestFocus()
                }
                setActiveness(OverlayActiveness.Active(true))
            }
        }
        binding.ivPlay.setOnClickListener {
            playerCallback?.onClickPlay()
        }
        binding.ivPlay.setOnFocusChangeListener { v, hasFocus ->
            Log.d(TAG, "ivPlay focus: $hasFocus")
            if (hasFocus) {
                lastFocusedView = v
            }
        }
        // D-pad center is acted on at key down and consumed; every other key is left to default
        // handling.
        binding.ivPlay.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                playerCallback?.onClickPlay()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.ivPause.setOnClickListener {
            playerCallback?.onClickPause()
        }
        binding.ivPause.setOnFocusChangeListener { v, hasFocus ->
            Log.d(TAG, "ivPause focus: $hasFocus")
            if (hasFocus) {
                lastFocusedView = v
            }
        }
        binding.ivPause.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                playerCallback?.onClickPause()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.tvSchedule.setOnClickListener {
            playerCallback?.onClickSchedule()
        }
        // Unlike the play and pause controls, which only record themselves, focusing this control
        // also shows the overlay and re-arms auto-hide.
        binding.tvSchedule.setOnFocusChangeListener { v, hasFocus ->
            Log.d(TAG, "tvSchedule focus: $hasFocus")
            if (hasFocus) {
                lastFocusedView = v
                setActiveness(OverlayActiveness.Active(true))
            }
        }
        binding.tvSchedule.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                playerCallback?.onClickSchedule()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }
}
