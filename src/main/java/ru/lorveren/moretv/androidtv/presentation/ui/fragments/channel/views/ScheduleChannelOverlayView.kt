/*
 * Shows a channel's schedule as a scrollable list inside a focusable overlay. updateScheduleState
 * toggles the progress bar and list and stores the event list. The onAirScheduleEvent setter or
 * updateSchedule looks up the on-air event's index in that stored list, passes the on-air and next
 * events to the adapter, and scrolls to that index. D-pad up and down move the list by
 * SCROLL_POSITIONS items, and left or right notify scheduleCallback. The coroutine scope is
 * cancelled on detach and never recreated, so updateSchedule launches nothing useful after that.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.ChannelScheduleState
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.adapters.ChannelScheduleAdapter
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.CenterLayoutManager
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.ScheduleTopBottomMarginItemDecorator
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.ScheduleTopMarginItemDecorator
import ru.lorveren.moretv.common.extensions.getOnAirEvent
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.databinding.ScheduleOverlayTvChannelBinding

class ScheduleChannelOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    companion object {
        private const val TAG = "ValvoroPlayerScheduleOverlay"
        /**
         * Number of items a D-pad up or down press moves past the first or last completely visible
         * item.
         */
        private const val SCROLL_POSITIONS = 2
    }

    private var currentState: ChannelScheduleState? = null
    /**
     * Written only by updateScheduleState and null while loading or after an error, so on-air
     * lookups then give index -1 and no scroll.
     */
    private var currentScheduleEventList: List<ScheduleEvent>? = null

    var onAirScheduleEvent: ScheduleEvent? = null
        set(value) {
            field = value
            if (value != null) {
                // Example: for the list [A, B, C] and value B, the index is 1, the next event is
                // C, and the list scrolls to position 1. If the value is not in the list, the
                // index is -1 and the next event is null. The adapter still receives the value,
                // but no scroll happens.
                val onAirIndex = currentScheduleEventList?.indexOfFirst { it == value } ?: -1
                val nextEvent = if (onAirIndex < 0) null else currentScheduleEventList?.getOrNull(onAirIndex+1)
                scheduleAdapter.updateOnAirAndNextEvents(value, nextEvent)
                // Setting null only stores the field and leaves the adapter's current highlighting
                // untouched.
                scrollToOnAir(onAirIndex)
            }
        }

    private val binding = ScheduleOverlayTvChannelBinding.inflate(context.layoutInflater, this)
    /**
     * SupervisorJob keeps one failed child from cancelling the scope for later launches.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val scheduleAdapter = ChannelScheduleAdapter()

    var scheduleCallback: ScheduleOverlayCallback? = null

    init {
        // Lets the overlay hold focus so D-pad events reach dispatchKeyEvent.
        isFocusable = true
        val topMargin = resources.getDimensionPixelSize(R.dimen.schedule_item_margin_top)
        val topBottomMargin = resources.getDimensionPixelSize(R.dimen.schedule_item_margin_top_bottom)
        binding.rvSchedule.apply {
            layoutManager = CenterLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                ScheduleTopMarginItemDecorator(topMargin)
            )
            addItemDecoration(
                ScheduleTopBottomMarginItemDecorator(topBottomMargin)
            )
            adapter = scheduleAdapter
            onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                Log.d(
                    TAG,
                    "rvSchedule focus: $hasFocus"
                )
            }
        }
        onFocusChangeListener = OnFocusChangeListener { view, focused ->
            Log.d(
                TAG,
                "root focus: $focused"
            )
        }
    }

    fun updateScheduleState(state: ChannelScheduleState) {
        currentState = state
        // Pending changes nothing here, not even the stored state's effects. Loading and Error
        // both drop the list, but only Loading shows the progress bar.
        when (state) {
            is ChannelScheduleState.Loading -> {
                binding.layoutScheduleList.setVisibleOrGone(false)
                binding.pbSchedule.setVisibleOrGone(true)
                currentScheduleEventList = null
                scheduleAdapter.submitList(null)
            }
            is ChannelScheduleState.Success -> {
                binding.layoutScheduleList.setVisibleOrGone(true)
                binding.pbSchedule.setVisibleOrGone(false)
                currentScheduleEventList = state.list
                scheduleAdapter.submitList(state.list)
            }
            is ChannelScheduleState.Pending -> Unit
            is ChannelScheduleState.Error -> {
                binding.layoutScheduleList.setVisibleOrGone(false)
                binding.pbSchedule.setVisibleOrGone(false)
                currentScheduleEventList = null
                scheduleAdapter.submitList(null)
            }
        }
    }

    fun updateSchedule() {
        // Reads the field on the main thread before switching threads, so the background block
        // works on that one list even if a new state arrives meanwhile.
        val schedule = currentScheduleEventList
        scope.launch(Dispatchers.IO) {
            val onAirEvent = schedule?.getOnAirEvent()
            // When no on-air event is found, this searches for null, which gives -1 for a list of
            // non-null events.
            val onAirIndex = schedule?.indexOfFirst { it == onAirEvent }
            // A null or -1 index becomes -1, so getOrNull yields no next event.
            val nextEvent = schedule?.getOrNull(onAirIndex?.takeIf { it >= 0 }?.plus(1) ?: -1)
            // Adapter and scroll calls must run on the main thread, so the work switches back
            // after the lookup. Unlike the setter, this does not update onAirScheduleEvent.
            withContext(Dispatchers.Main) {
                scheduleAdapter.updateOnAirAndNextEvents(onAirEvent, nextEvent)
                scrollToOnAir(onAirIndex ?: -1)
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(
            TAG,
            "onAttachedToWindow: !"
        )
    }

    override fun onDetachedFromWindow() {
        Log.d(
            TAG,
            "onDetachedFromWindow: !"
        )
        // Cancelled before super so a pending updateSchedule does not touch the adapter after
        // detach.
        scope.cancel()
        super.onDetachedFromWindow()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        Log.d(
            TAG,
            "dispatchKeyEvent: $event"
        )
        // A null event or any action other than ACTION_DOWN, including the matching key-up, is
        // reported as not handled and is not passed to super.
        return if (event?.action != KeyEvent.ACTION_DOWN) {
            false
        } else {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    scrollUpSchedule()
                    true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    scrollDownSchedule()
                    true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left and right are consumed even when no callback is set.
                    scheduleCallback?.focusLost()
                    true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    scheduleCallback?.focusLost()
                    true
                }
                else -> {
                    super.dispatchKeyEvent(event)
                }
            }
        }
    }

    private fun scrollToOnAir(onAirIndex: Int) {
        Log.d(
            TAG,
            "scrollToOnAir: index = $onAirIndex"
        )
        // Posting delays the scroll until after the current main-thread work, such as a
        // just-submitted list. The bounds check uses the list as it is when the posted block runs,
        // so with 5 items an index of -1 or 5 is skipped.
        binding.rvSchedule.post {
            if (onAirIndex in 0 until (currentScheduleEventList?.size ?: 0)) {
                binding.rvSchedule.smoothScrollToPosition(onAirIndex)
            }
        }
    }

    private fun scrollUpSchedule() {
        // Without a layout manager this falls back to 0, and so does a computed position that
        // drops below 0.
        val pos = (binding.rvSchedule.layoutManager as LinearLayoutManager?)?.findFirstCompletelyVisibleItemPosition() ?: 0
        // This holds the last adapter index, which is the upper clamp for the target.
        val focusedChild = scheduleAdapter.itemCount.minus(1)
        val scrollPosition = pos.minus(SCROLL_POSITIONS)
        binding.rvSchedule.smoothScrollToPosition(
            if (scrollPosition >= 0) {
                // Example: if the first completely visible item is 7, the list scrolls to 5. If it
                // is 1, the target is -1, which becomes 0.
                if (scrollPosition > focusedChild) focusedChild else scrollPosition
            } else 0
        )
    }

    private fun scrollDownSchedule() {
        val pos = (binding.rvSchedule.layoutManager as LinearLayoutManager?)?.findLastCompletelyVisibleItemPosition() ?: 0
        val focusedChild = scheduleAdapter.itemCount.minus(1)
        // Example: if the last completely visible item is 8 and there are 10 items, the target 10
        // is clamped to 9. If no item is completely visible, -1 + 2 gives 1.
        val scrollPosition = pos.plus(SCROLL_POSITIONS)
        binding.rvSchedule.smoothScrollToPosition(
            if (scrollPosition >= 0) {
                if (scrollPosition > focusedChild) focusedChild else scrollPosition
            } else 0
        )
    }

}
