/*
 * Turns remote-control key events into player commands and publishes control state through state
 * flows for the UI to observe. checkKeyEvent only handles play/pause keys while the controls are
 * visible. Otherwise, seek keys wait 600 ms and then either skip once or, if a long press was
 * flagged meanwhile, add a signed tick. A 300 ms polling timer then spots when the ticks stop.
 * Every user action is posted as a PlayerControlsClickEvent, carrying ids from updateTrackInfo.
 * Counters shared between IO coroutines are changed under a lock on this instance.
 */
package ru.lorveren.moretv.playercontrolstv.presentation

import android.view.KeyEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.playercontrolstv.analytics.ClickBlockName
import ru.lorveren.moretv.playercontrolstv.analytics.ClickEventName
import ru.lorveren.moretv.playercontrolstv.analytics.PlayerControlsClickEvent
import ru.lorveren.moretv.playercontrolstv.presentation.state.DpadLongPressState
import ru.lorveren.moretv.playercontrolstv.presentation.state.PlayerControlsState
import kotlin.math.abs

class PlayerControlsHelperImpl(
    val analyticService: AnalyticService,
) : PlayerControlsHelper {

    /**
     * Delayed skip decisions and the long-press polling timer run as coroutines here.
     */
    private val scope = EntityScope(Dispatchers.IO)

    /**
     * Null until the first command. Because a StateFlow drops equal values, two identical commands
     * in a row emit only once.
     */
    private val _playerControlsState = MutableStateFlow<PlayerControlsState?>(null)
    override val playerControlsState: StateFlow<PlayerControlsState?> = _playerControlsState.asStateFlow()

    /**
     * Starts true, so only play/pause keys are handled until changeOverlayVisibility(views, false)
     * is called.
     */
    private val _controlsVisibleState = MutableStateFlow(true)
    override val controlsVisibleState: StateFlow<Boolean> = _controlsVisibleState.asStateFlow()

    private val _controlByDpadState = MutableStateFlow(false)
    override val controlByDpadState: StateFlow<Boolean> = _controlByDpadState.asStateFlow()

    /**
     * Set by a key event flagged isLongPress. It is cleared only when checkLongPressCounter finds
     * that the ticks have stopped.
     */
    private val _isLongPressedState = MutableStateFlow(false)
    private val isLongPressedState: StateFlow<Boolean> = _isLongPressedState.asStateFlow()

    /**
     * Signed tick count: forward adds 1 and backward subtracts 1, so three forward ticks give 3.
     * It is reset to 0 when the long press ends.
     */
    private val _longPressedTimesState = MutableStateFlow(0)
    override val longPressedTimesState: StateFlow<Int> = _longPressedTimesState.asStateFlow()

    private val _skipAnimationEndedState = MutableStateFlow(false)
    override val skipAnimationEndedState: StateFlow<Boolean> = _skipAnimationEndedState.asStateFlow()

    private val _dpadSeekPositionState = MutableStateFlow(0.0)
    override val dpadSeekPositionState: StateFlow<Double> = _dpadSeekPositionState.asStateFlow()

    private val _dpadLongPressState = MutableStateFlow<DpadLongPressState>(DpadLongPressState.Tick)
    override val dpadLongPressState: StateFlow<DpadLongPressState> = _dpadLongPressState.asStateFlow()

    /**
     * Records whether the last play/pause came from DPAD_CENTER, so updatePlayPauseState can
     * report the DPAD or BUTTON block.
     */
    private var isPlayedByDpad = false

    /**
     * Raised on every tick. previousLongPressCounter is the snapshot the timer compares it with to
     * detect that ticking has stopped.
     */
    private var longPressCounter = 0
    private var previousLongPressCounter = 0

    /**
     * Loop flag for the timer coroutine, cleared by cancelTimer together with cancelling the job.
     */
    private var repeatJob = false
    private var jobTimer: Job? = null

    private var projectId: Int? = null
    private var trackId: Int? = null

    override fun updateTrackInfo(projectId: Int, trackId: Int) {
        this.projectId = projectId
        this.trackId = trackId
    }

    override fun updatePlayerControlState(playerControlsState: PlayerControlsState?) {
        this._playerControlsState.value = playerControlsState
    }

    override fun updateControlsVisible(isVisible: Boolean) {
        this._controlsVisibleState.value = isVisible
    }

    override fun updateControlByDpadState(isControlByDpad: Boolean) {
        _controlByDpadState.value = isControlByDpad
    }

    override fun updateSkipAnimationEndedState(isEnded: Boolean) {
        _skipAnimationEndedState.value = isEnded
    }

    override fun updateDpadSeekPositionState(position: Double) {
        _dpadSeekPositionState.value = position
    }

    override fun checkKeyEvent(event: KeyEvent): Boolean {
        // если контролы видны, то обрабатываем PlayPause
        // обрабатываем другие кеи, если они не видны
        return when {
            // With the controls shown, any key other than play/pause returns false and is left for
            // other handlers.
            controlsVisibleState.value -> {
                checkPlayPauseEvent(event)
            }
            // Stop is never consumed here.
            event.keyCode == KeyEvent.KEYCODE_MEDIA_STOP || listOf(KeyEvent.KEYCODE_MEDIA_STOP).contains(event.keyCode) -> false
            // The event flagged as a long press only raises the flag. Later repeat events reach
            // the next branch, where they tick straight away.
            event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.isLongPress || event.keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD && event.isLongPress -> {
                _isLongPressedState.value = true
                true
            }
            event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || event.keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                // Each event waits 600 ms unless a long press is already flagged. The flag is read
                // again after the wait, so a hold that began during the delay produces a tick
                // instead of a skip.
                scope.launch(Dispatchers.IO) {
                    if (!isLongPressedState.value) {
                        delay(DELAY_FOR_LONG_PRESS)
                    }

                    // Locks on the same monitor as the timer coroutine, so ticks and polls never
                    // interleave.
                    synchronized(this@PlayerControlsHelperImpl) { if (isLongPressedState.value) {
                        _dpadLongPressState.value = DpadLongPressState.Tick
                        _longPressedTimesState.value += 1
                        previousLongPressCounter = longPressCounter
                        longPressCounter += 1
                        // The timer is restarted on every tick, so polling always starts 300 ms
                        // after the latest tick.
                        cancelTimer()
                        createTimer()
                    } else {
                        _playerControlsState.value = PlayerControlsState.SkipForward
                        // A single tap is reported as a 30-second forward roll.
                        sendAnalytics(ClickEventName.TIME_ROLL, ClickBlockName.DPAD, "+30")
                    } }
                }
                true
            }
            event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.isLongPress || event.keyCode == KeyEvent.KEYCODE_MEDIA_REWIND && event.isLongPress -> {
                _isLongPressedState.value = true
                true
            }
            event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_MEDIA_REWIND -> {
                scope.launch(Dispatchers.IO) {
                    if (!isLongPressedState.value) {
                        delay(DELAY_FOR_LONG_PRESS)
                    }

                    synchronized(this@PlayerControlsHelperImpl) { if (isLongPressedState.value) {
                        _dpadLongPressState.value = DpadLongPressState.Tick
                        // Backward ticks count down. Each one is reported as 15 seconds in
                        // sendLongPressAnalytics.
                        _longPressedTimesState.value -= 1
                        previousLongPressCounter = longPressCounter
                        longPressCounter += 1
                        cancelTimer()
                        createTimer()
                    } else {
                        _playerControlsState.value = PlayerControlsState.SkipBackward
                        sendAnalytics(ClickEventName.TIME_ROLL, ClickBlockName.DPAD, "-15")
                    } }
                }
                true
            }
            // Marks the DPAD as the source, so the later play/pause analytics are attributed to
            // it.
            listOf(KeyEvent.KEYCODE_DPAD_CENTER).contains(event.keyCode) -> {
                isPlayedByDpad = true
                _playerControlsState.value = PlayerControlsState.PlayPause
                true
            }
            // The L1 gamepad button works the same as the previous-track key.
            event.keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || event.keyCode == KeyEvent.KEYCODE_BUTTON_L1 -> {
                _playerControlsState.value = PlayerControlsState.SelectPrevious
                sendAnalytics(ClickEventName.PREV, ClickBlockName.BUTTON, eventValue = "to_episode")
                true
            }
            event.keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || event.keyCode == KeyEvent.KEYCODE_BUTTON_R1 -> {
                _playerControlsState.value = PlayerControlsState.SelectNext
                sendAnalytics(ClickEventName.NEXT, ClickBlockName.BUTTON, eventValue = "to_episode")
                true
            }
            else -> checkPlayPauseEvent(event)
        }
    }

    /**
     * Used by the visible-controls branch and as the fallback for unmatched keys. It returns false
     * for anything that is not play, pause or play/pause.
     */
    private fun checkPlayPauseEvent(event: KeyEvent): Boolean {
        val isPlayPauseEvent = event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
            event.keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE ||
            event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY

        // Any key that reaches here clears the DPAD source, so the next play/pause counts as
        // BUTTON.
        isPlayedByDpad = false

        if (isPlayPauseEvent) {
            _playerControlsState.value = PlayerControlsState.PlayPause
        }

        return isPlayPauseEvent
    }

    /**
     * Called by the timer every 300 ms. Example: after a tick, counter=2 and previous=1. The poll
     * at 300 ms sets previous to 2. The poll at 600 ms finds them equal and ends the long press.
     */
    private fun checkLongPressCounter() {
        if (previousLongPressCounter == longPressCounter) {
            // FinalTick and the analytics must come before the reset, because
            // sendLongPressAnalytics reads longPressedTimesState before it is zeroed.
            _dpadLongPressState.value = DpadLongPressState.FinalTick
            sendLongPressAnalytics()
            _isLongPressedState.value = false
            _longPressedTimesState.value = 0
            previousLongPressCounter = 0
            longPressCounter = 0
            cancelTimer()
        } else {
            previousLongPressCounter = longPressCounter
        }
    }

    /**
     * Converts the net tick count into seconds. For example, 4 becomes "+120" and -3 becomes
     * "-45". A net of 0 sends nothing.
     */
    private fun sendLongPressAnalytics() {
        val number = longPressedTimesState.value

        when {
            number > 0 -> sendAnalytics(ClickEventName.TIME_ROLL, ClickBlockName.DPAD, "+${number * 30}")
            number < 0 -> sendAnalytics(ClickEventName.TIME_ROLL, ClickBlockName.DPAD, "-${abs(number * 15)}")
        }
    }

    /**
     * Loops until repeatJob is cleared or the job is cancelled.
     */
    private fun createTimer() {
        repeatJob = true
        jobTimer = scope.launch(Dispatchers.IO) {
            while (repeatJob) {
                delay(300L)
                // isActive is checked inside the lock, so a timer cancelled while it waited for
                // the lock skips the check.
                synchronized(this@PlayerControlsHelperImpl) { if (isActive) checkLongPressCounter() }
            }
        }
    }

    /**
     * Clears the flag as well as cancelling, so a loop already past its delay exits.
     */
    private fun cancelTimer() {
        repeatJob = false
        jobTimer?.cancel()
        jobTimer = null
    }

    /**
     * Reports the actual play or pause result, using the source recorded by the key handlers.
     */
    override fun updatePlayPauseState(isPlay: Boolean) {
        sendAnalytics(
            eventName = if (isPlay) ClickEventName.PLAY else ClickEventName.PAUSE,
            eventBlock = if (isPlayedByDpad) ClickBlockName.DPAD else ClickBlockName.BUTTON,
        )
    }

    /**
     * Besides showing or hiding the views, this switches the mode checkKeyEvent works in.
     */
    override fun changeOverlayVisibility(views: List<View>, isVisible: Boolean) {
        views.forEach {
            it.setVisibleOrGone(isVisible)
        }
        updateControlsVisible(isVisible)
    }

    /**
     * projectId and trackId stay null until updateTrackInfo is called.
     */
    private fun sendAnalytics(
        eventName: ClickEventName,
        eventBlock: ClickBlockName,
        eventValue: String? = null,
    ) {
        analyticService.post(
            PlayerControlsClickEvent(
                eventName = eventName,
                eventBlock = eventBlock,
                eventValue = eventValue,
                projectId = projectId,
                trackId = trackId,
            ),
        )
    }

    companion object {
        /**
         * How long a seek key waits before deciding between a single skip and a long-press tick.
         */
        private const val DELAY_FOR_LONG_PRESS = 600L
    }
}
