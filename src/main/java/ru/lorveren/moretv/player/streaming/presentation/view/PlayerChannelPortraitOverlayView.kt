/*
 * Portrait form of the channel overlay: inflates its layout into itself and routes play, pause,
 * full-screen, quality and close taps to playerCallback. It swaps the play and pause buttons on
 * state changes before handing the state to the base class. Each timer tick fills the time texts
 * and the progress bar from the on-air event.
 */
package ru.lorveren.moretv.player.streaming.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.github.debop.kodatimes.millis

import ru.lorveren.moretv.common.extensions.getDurationAndProgress
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.core_ui_common.extensions.setVisibleOrGone
import ru.lorveren.moretv.player.streaming.databinding.PlayerChannelOverlayBinding
import ru.lorveren.moretv.player.streaming.presentation.state.CustomTVPlayerState

class PlayerChannelPortraitOverlayView(
    context: Context,
    attrs: AttributeSet
) : PlayerChannelOverlayView(context, attrs) {

    private val binding: PlayerChannelOverlayBinding =
        PlayerChannelOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Disabled so the bar only shows progress and cannot be dragged to seek.
        binding.defaultTimeBar.isEnabled = false
        binding.playBtn.setOnClickListener {
            playerCallback?.onClickPlay()
        }
        binding.pauseBtn.setOnClickListener {
            playerCallback?.onClickPause()
        }
        binding.fullScreenBtn.setOnClickListener {
            playerCallback?.onFullScreenClick()
        }
        binding.qualityBtn.setOnClickListener {
            playerCallback?.onQualityPlayerClick()
        }
        binding.closeDownBtn.setOnClickListener {
            playerCallback?.onCloseClick()
        }
        binding.streamingOverlayContainer.setOnClickListener {
            // Tapping the overlay shows it with auto-hide, unless the shared advert flag is set.
            if (!isAdvertInProgress) {
                unblockOverlay()
            }
        }
    }

    override fun changePlayerState(state: CustomTVPlayerState) {
        when (state) {
            CustomTVPlayerState.PLAY -> {
                // Only the button that starts the opposite action stays visible.
                binding.playBtn.setVisibleOrGone(false)
                binding.pauseBtn.setVisibleOrGone(true)
            }
            CustomTVPlayerState.PAUSE -> {
                binding.pauseBtn.setVisibleOrGone(false)
                binding.playBtn.setVisibleOrGone(true)
            }
            else -> {}
        }
        // Called last so the base class applies activeness after the buttons are set.
        super.changePlayerState(state)
    }

    override suspend fun updateTime(scheduleEvent: ScheduleEvent) = withContext(Dispatchers.IO) {
        // Duration and progress are computed on IO; the views are written only on Main below.
        val (duration, progress) = scheduleEvent.getDurationAndProgress()
        withContext(Dispatchers.Main) {
            val durationText = duration.millis().humanReadableTimeInterval()
            val positionText = progress.millis().humanReadableTimeInterval()
            binding.position.text = positionText
            binding.durationText.text = durationText
            binding.defaultTimeBar.setDuration(duration)
            binding.defaultTimeBar.setPosition(progress)
        }
    }

    override fun showOverlay() {
        // One group holds every control that the overlay shows and hides.
        binding.groupHideOverlay.setVisibleOrGone(true)
    }

    override fun hideOverlay() {
        binding.groupHideOverlay.setVisibleOrGone(false)
    }
}
