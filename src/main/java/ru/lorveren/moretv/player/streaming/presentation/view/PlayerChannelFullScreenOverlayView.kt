/*
 * Full-screen channel overlay that forwards button taps to the inherited playerCallback and shows
 * the on-air event with its elapsed time. Fill and fit swap visibility so only the other mode is
 * offered, and play and pause swap in changePlayerState before the base class handles the state.
 * updateTime computes times on IO and writes views on Main. Tapping the container calls
 * unblockOverlay unless an advert is in progress.
 */
package ru.lorveren.moretv.player.streaming.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.github.debop.kodatimes.KodaTimex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.extensions.getDurationAndProgress
import ru.lorveren.moretv.common.extensions.getSeriesNumberString
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.core_ui_common.extensions.setVisibleOrGone
import ru.lorveren.moretv.player.streaming.databinding.PlayerChannelFullscreenOverlayBinding
import ru.lorveren.moretv.player.streaming.presentation.state.CustomTVPlayerState

class PlayerChannelFullScreenOverlayView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet
) : PlayerChannelOverlayView(context, attrs) {

    // Inflated attached to this view, and declared before init so the listeners below find every
    // child ready.
    private val binding: PlayerChannelFullscreenOverlayBinding =
        PlayerChannelFullscreenOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The bar only displays progress; disabled, it does not respond to touch.
        binding.defaultTimeBar.isEnabled = false
        binding.playBtn.setOnClickListener {
            playerCallback?.onClickPlay()
        }
        binding.pauseBtn.setOnClickListener {
            playerCallback?.onClickPause()
        }
        binding.minifyScreenBtn.setOnClickListener {
            playerCallback?.onMinifyScreenClick()
        }
        binding.filBtn.setOnClickListener {
            playerCallback?.onFillClick()
            // Hides the tapped button and shows the opposite one, so one tap switches which mode
            // is offered.
            it.setVisibleOrGone(false)
            binding.fitBtn.setVisibleOrGone(true)
        }
        binding.fitBtn.setOnClickListener {
            playerCallback?.onFitClick()
            it.setVisibleOrGone(false)
            binding.filBtn.setVisibleOrGone(true)
        }
        binding.qualityBtn.setOnClickListener {
            playerCallback?.onQualityPlayerClick()
        }
        binding.streamingOverlayContainer.setOnClickListener {
            if (!isAdvertInProgress) unblockOverlay()
        }
    }

    override fun changePlayerState(state: CustomTVPlayerState) {
        when (state) {
            CustomTVPlayerState.PLAY -> {
                binding.playBtn.setVisibleOrGone(false)
                binding.pauseBtn.setVisibleOrGone(true)
            }
            CustomTVPlayerState.PAUSE -> {
                binding.pauseBtn.setVisibleOrGone(false)
                binding.playBtn.setVisibleOrGone(true)
            }
            else -> {}
        }
        // Called after the button swap for every state, including those this class ignores.
        super.changePlayerState(state)
    }

    override suspend fun updateTime(scheduleEvent: ScheduleEvent) {
        // Progress is computed off the main thread, views are updated on it
        withContext(Dispatchers.IO) {
            // Both values are treated as milliseconds by KodaTimex.millis below.
            val (duration, progress) = scheduleEvent.getDurationAndProgress()
            withContext(Dispatchers.Main) {
                binding.position.text = KodaTimex.millis(progress).humanReadableTimeInterval()
                binding.durationText.text = KodaTimex.millis(duration).humanReadableTimeInterval()
                // Example: an event 3600000 ms long and 900000 ms in sets duration 3600000 and
                // position 900000, filling a quarter of the bar.
                binding.defaultTimeBar.setDuration(duration)
                binding.defaultTimeBar.setPosition(progress)
            }
        }
    }

    override fun showOverlay() {
        // Shows or hides the whole group of hideable controls at once.
        binding.groupHideOverlay.setVisibleOrGone(true)
    }

    override fun hideOverlay() {
        binding.groupHideOverlay.setVisibleOrGone(false)
    }

    override fun updateOnAir(scheduleEvent: ScheduleEvent) {
        // A null project or title sets null text, which a TextView shows as empty.
        binding.nameText.text = scheduleEvent?.project?.title
        binding.subNameText.text = scheduleEvent?.getSeriesNumberString(binding.subNameText.context)
    }
}
