package ru.lorveren.moretv.modules.player.player.vod.sea

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.media.AudioManager
import android.view.View
import com.elbenia.mobile.databinding.FragmentPlayerOverlayVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayControlsVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayProgressBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.extensions.updateCutoutMarginsLeftAndRight
import ru.lorveren.moretv.common.extensions.updateCutoutPaddings
import ru.lorveren.moretv.common.models.AutoSwitchConfig
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlaySwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.modules.player.types.playercontroller.DisableableRestartWatching
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay

open class VodOverlay<ItemType : VodItem, DelegateType> : AnimatedVodOverlay<ItemType, DelegateType>(), KoinComponent,
    KodeinGlobalAware,
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    OverlayWithAutoSwitch,
    OverlaySwitchPlay,
    DisableableRestartWatching,
    HandleSearchAgainBtn,
    TapRewindOverlay where DelegateType :
BaseComposition<*, *, *>,
      DelegateType : OverlayWithProgress.Delegate,
      DelegateType : Overlay.Delegate,
      DelegateType : FrameLayoutOverlay.Delegate,
      DelegateType : OverlayWithQuality.Delegate,
      DelegateType : OverlayWithAutoSwitch.Delegate,
      DelegateType : TrackSelector,
      DelegateType : OverlayAnalyticsHandler {

    lateinit var scope: CoroutineScope
    lateinit var binding: FragmentPlayerOverlayVodBinding
    lateinit var viewModel: OverlayViewModel
    private var isInPictureInPictureMode = false
    private var isSeeking = false
    private var brightControlStateJob: Job? = null
    private var volumeControlStateJob: Job? = null
    private var progressBinding: ViewPlayerOverlayProgressBinding? = null
    private var controlsBinding: ViewPlayerOverlayControlsVodBinding? = null
    private var continueWatchingJob: Job? = null
    private var autoSwitchConfig: AutoSwitchConfig? = null
    private var autoSwitchOverlayShowed = false

    /**
     * Applies only what changed between the two states to the views. A null oldState means a first
     * render, so every section is applied in full.
     */
    private fun visualizeState(newState: OverlayViewModel, oldState: OverlayViewModel?) {
        overlayContainer?.let {
            // While blocked, the overlay container is hidden but still keeps the screen on.
            if (oldState == null || newState.isBlocked != oldState.isBlocked ) {
                it.visibility = if (newState.isBlocked) View.GONE else View.VISIBLE
                it.keepScreenOn = newState.isBlocked
            }
        }
        // Once the fragment view is gone, only the container update above has run; nothing below
        // touches the views.
        val view = view ?: return
        if (newState.activeness != oldState?.activeness) {
            val clickHolder = binding.clickHolder
            // In picture-in-picture mode the controls stay hidden even when the overlay is active.
            if (newState.activeness is OverlayActiveness.Active && !isInPictureInPictureMode) {
                clickHolder.showOverlayWithAnimation()
            } else {
                clickHolder.hideOverlayWithAnimation()
            }
        }
        if (newState.brightControlState != oldState?.brightControlState) {
            val clickHolder = binding.clickHolder
            // Cancels any pending fade so an older hide job cannot fade out a control that is
            // being shown again.
            brightControlStateJob?.cancel()
            brightControlStateJob = null
            clickHolder.context.let {
                if (it is Activity) {
                    val params = it.window.attributes
                    // Window brightness is the fraction value / maxValue, e.g. value 5 with
                    // maxValue 10 gives 0.5. It is applied only when the context is an Activity.
                    params.screenBrightness = newState.brightControlState.value.toFloat() / newState.brightControlState.maxValue
                    it.window.attributes = params
                }
            }
            if (newState.brightControlState.visible) {
                binding.brightControl.apply {
                    // Stops a fade that is still running and restores full opacity before the
                    // control is shown again.
                    clearAnimation()
                    alpha = 1f
                    maxValue = newState.brightControlState.maxValue
                    value = newState.brightControlState.value
                    visibility = View.VISIBLE
                }
            } else {
                // Fade the control out after a short delay
                brightControlStateJob = scope.launch(Dispatchers.Main) {
                    // The control stays visible for 500 ms, fades out over 100 ms, and is then set
                    // to GONE.
                    delay(500)
                    binding.brightControl.apply {
                        clearAnimation()
                        animate()
                            .alpha(0f)
                            .setDuration(100)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.brightControl.visibility = View.GONE
                                }
                            })
                    }
                }
            }
        }
        if (newState.volumeControlState != oldState?.volumeControlState) {
            // Same cancel rule as for brightness: a new volume state drops the pending fade.
            volumeControlStateJob?.cancel()
            volumeControlStateJob = null
            // setStreamVolume can throw SecurityException. It is reported to Crashlytics instead
            // of crashing. Flag 0 means the system volume UI is not shown.
            try {
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, newState.volumeControlState.value, 0
                )
            } catch (ex: SecurityException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            if (newState.volumeControlState.visible) {
                binding.volumeControl.apply {
                    clearAnimation()
                    alpha = 1f
                    maxValue = newState.volumeControlState.maxValue
                    value = newState.volumeControlState.value
                    visibility = View.VISIBLE
                }
            } else {
                // Fade the control out after a short delay
                volumeControlStateJob = scope.launch(Dispatchers.Main) {
                    delay(500)
                    binding.volumeControl.apply {
                        clearAnimation()
                        animate()
                            .alpha(0f)
                            .setDuration(100)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.volumeControl.visibility = View.GONE
                                }
                            })
                    }
                }
            }
        }

        if (newState.state != oldState?.state) {
            // The screen stays awake only while playing or buffering.
            view.keepScreenOn = when (newState.state) {
                PlaybackState.PLAYING,
                PlaybackState.BUFFERING -> true
                PlaybackState.PAUSED,
                PlaybackState.IDLE -> false
            }
            when (newState.state) {
                PlaybackState.PLAYING -> {
                    controlsBinding?.apply {
                        // INVISIBLE rather than GONE keeps the layout stable when the buttons and
                        // spinner swap places.
                        playBtn.visibility = View.INVISIBLE
                        pauseBtn.visibility = View.VISIBLE
                        loadProgress.visibility = View.INVISIBLE
                    }
                }
                PlaybackState.PAUSED,
                PlaybackState.IDLE -> {
                    controlsBinding?.apply {
                        playBtn.visibility = View.VISIBLE
                        pauseBtn.visibility = View.INVISIBLE
                        loadProgress.visibility = View.INVISIBLE
                    }
                }
                PlaybackState.BUFFERING -> {
                    controlsBinding?.apply {
                        playBtn.visibility = View.INVISIBLE
                        pauseBtn.visibility = View.INVISIBLE
                        loadProgress.visibility = View.VISIBLE
                    }
                }
            }
        }
        if (newState.item != oldState?.item) {
            // A new item cancels the previous continue-watching lookup, so a result for an older
            // item is not applied. The lookup runs on the IO dispatcher.
            continueWatchingJob?.cancel()
            continueWatchingJob = scope.launch(Dispatchers.IO) {
                showContinueWatching(newState.item)
            }
            bindProjectName(newState)
            // setupCallback gets the view on every item change, not just once.
            setupCallback?.invoke(view)
        }
        if (newState.progress.playbackPosition != oldState?.progress?.playbackPosition) {
            // While the user is seeking, position updates are skipped so playback ticks do not
            // move the scrubber under the finger.
            if (!isSeeking) {
                progressBinding?.apply {

                    progressBar.setPosition(newState.progress.position.millis)
                    durationText.text = newState.progress.remainingTime.humanReadableTimeInterval()
                    scrubberPositionTimeText.text = newState.progress.position.humanReadableTimeInterval()
                }
            }
        }
        // A duration change resets the bar length and redraws both time labels.
        if (newState.progress.contentDuration != oldState?.progress?.contentDuration) {
            progressBinding?.apply {
                progressBar.setDuration(newState.progress.duration.millis)
                durationText.text = newState.progress.duration.humanReadableTimeInterval()
                scrubberPositionTimeText.text = newState.progress.position.humanReadableTimeInterval()
            }
        }
        if (newState.progress.bufferingPosition != oldState?.progress?.bufferingPosition) {
            // The buffered mark is updated independently of the seeking flag.
            progressBinding?.progressBar?.setBufferedPosition(newState.progress.buffer.millis)
        }
        if (newState.autoSwitchState != oldState?.autoSwitchState) {
            // The auto-next show event is sent only while autoSwitchOverlayShowed is false and the
            // current item has info. It is sent before prepareAutoSwitchState handles the new
            // state.
            if (!autoSwitchOverlayShowed) {
                viewModel.item?.info?.let {
                    (delegate as OverlayAnalyticsHandler).sendEvent(
                        OverlayAnalyticsHandler.OverlayAnalyticsEvent.ShowAutoNextEvent(
                            overlayInfo = it,
                            seconds = viewModel.progress.analyticTimeCursor,
                            nextProjectId = autoSwitchConfig?.linkedTracks?.next?.projectId
                        )
                    )
                }
            }
            prepareAutoSwitchState(newState, oldState)
        }
        // Cutout paddings and margins are reapplied on every state update, but only in landscape.
        view.context.apply {
            if (isLandscape()) {
                with(binding) {
                    topControls.updateCutoutPaddings()
                    playTimeBack.updateCutoutMarginsLeftAndRight()
                    controlsContainer.updateCutoutPaddings()
                }
            }
        }
    }


}
