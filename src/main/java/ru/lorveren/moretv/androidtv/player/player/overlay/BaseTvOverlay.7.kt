package ru.lorveren.moretv.androidtv.player.player.overlay

import android.view.View
import com.github.debop.kodatimes.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlaySwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAds
import ru.lorveren.moretv.common.modules.player.types.BaseOverlay
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableAdditionalControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableContinueWatchingControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideblePurchaseBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleFavoriteBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleLikeBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding

abstract class BaseTvOverlay<
    ItemType : VodItem,
    DelegateType>
        : BaseOverlay<ItemType, DelegateType>(), OverlayWithProgress, BlockableOverlay, FrameLayoutOverlay,
    OverlayWithQuality, TimeBarDelegate, HideblePurchaseBtn, MarkebleFavoriteBtn, MarkebleLikeBtn,
    OverlaySwitchPlay, HideableAdditionalControls, HideableContinueWatchingControls, OverlayWithAutoSwitch,
    PlayerWithAds, KodeinGlobalAware, KoinComponent, CoroutineScope, TapRewindOverlay,
    HandleSearchAgainBtn, OverlayTrackSelector
        where DelegateType : BaseComposition<*, *, *>,
              DelegateType : OverlayWithProgress.Delegate,
              DelegateType : Overlay.Delegate,
              DelegateType : FrameLayoutOverlay.Delegate,
              DelegateType : OverlayWithQuality.Delegate,
              DelegateType : OverlayWithAutoSwitch.Delegate,
              DelegateType : TrackSelector,
              DelegateType : PlayerWithAds.Delegate,
              DelegateType : ProgressSelector {
    // The setter compares the old state in field with the new value, so field is assigned only at
    // the end. Every accepted assignment cancels any pending auto-hide, so only the latest
    // Active(autoHide = true) can schedule a hide.
    override var activeness: OverlayActiveness = OverlayActiveness.Active(autoHide = true)
        set(value) {
            // While blocked, every assignment is dropped, including the Inactive from a pending
            // auto-hide job, because that job is not cancelled here.
            if (isAutoSwitchOverlayBlocked) return
            activenessJob?.cancel()
            activenessJob = null
            if (field is OverlayActiveness.Inactive && value !is OverlayActiveness.Inactive) {
                reactioneerView?.showOverlay()
                showAdditionalControls()
                // Keep focus on the visible restart button if it had it before hiding
                if (!(lastFocusedView == binding?.restartBtn && binding?.restartBtn?.visibility == View.VISIBLE)) {
                    binding?.playPauseIv?.requestFocus()
                }
            }
            // After 3000 ms the job assigns Inactive through this setter, so it goes through the
            // same hide steps as a manual hide.
            if (value is OverlayActiveness.Active && value.autoHide) {
                activenessJob = launch(Dispatchers.Main) {
                    delay(3000L)
                    activeness = OverlayActiveness.Inactive
                }
            }
            if (value is OverlayActiveness.Active && !value.autoHide) {
                reactioneerView?.showOverlay()
                showAdditionalControls()
            }
            // Runs only on a real change to Inactive, so assigning Inactive again leaves focus and
            // controls alone.
            if (value is OverlayActiveness.Inactive && field !is OverlayActiveness.Inactive) {
                reactioneerView?.let {
                    it.hideOverlay()
                    if (binding?.restartBtn?.visibility == View.VISIBLE) {
                        binding?.restartBtn?.requestFocus()
                    } else it.nestedView.requestFocus()
                    // A null showSvodPromo counts as false. The focus request is posted so it runs
                    // after the focus changes made just above.
                    if (showSvodPromo == true && (!hasSubscription || isSubscriptionOnHold())) {
                        simpleButtonPromo?.post {
                            simpleButtonPromo?.requestFocus()
                        }
                    }
                }
                hideAdditionalControls()
            }
            field = value
        }
    private var showSvodPromo: Boolean? = null
    private var simpleButtonPromo: SimpleButton? = null



    // The progress job is cancelled first so periodic updates cannot overwrite currentPosition
    // during the seek. currentPosition itself is not clamped; only the shown value is.
    override fun degreeseProgress() {
        progressJob?.cancel()
        isSeeking = true
        currentPosition -= this.rewindPeriod
        forceTimeBar(currentPosition)
        seekToPosition(currentPosition)
        delegate.timelineProgress(- this.rewindPeriod)
    }

    override fun increaseProgress() {
        progressJob?.cancel()
        isSeeking = true
        currentPosition += this.rewindPeriod
        forceTimeBar(currentPosition)
        seekToPosition(currentPosition)
        delegate.timelineProgress(this.rewindPeriod)
    }

    // Unlike degreeseProgress, this does not seek. It only moves the shown time bar and passes the
    // position to playerControlsHelper. View work is switched to Main.
    private suspend fun degreeseProgressByDpad() {
        progressJob?.cancel()
        playerControlsHelper.updateControlByDpadState(true)
        isSeeking = true
        currentPosition -= this.rewindPeriod
        withContext(Dispatchers.Main) {
            showOnlyControlsGroup()
            forceTimeBar(currentPosition)
        }
        playerControlsHelper.updateDpadSeekPositionState(currentPosition)
    }

    private suspend fun increaseProgressByDpad() {
        progressJob?.cancel()
        playerControlsHelper.updateControlByDpadState(true)
        isSeeking = true
        currentPosition += this.rewindPeriod
        withContext(Dispatchers.Main) {
            showOnlyControlsGroup()
            forceTimeBar(currentPosition)
        }
        playerControlsHelper.updateDpadSeekPositionState(currentPosition)
    }

    // The early return keeps repeated D-pad presses from hiding the overlay and moving focus to
    // the time bar again each time.
    private fun showOnlyControlsGroup() {
        val _binding = this.binding ?: return
        if (_binding.allControls.visibility == View.VISIBLE &&
            _binding.controlsGroup.visibility == View.VISIBLE) {
            return
        }
        reactioneerView?.hideOverlay()
        _binding.allControls.setVisibleOrGone(true)
        _binding.controlsGroup.setVisibleOrGone(true)
        _binding.timerBar.requestFocus()
    }

    private var currentPosition: Double = 0.0
    lateinit var currentProgress: PlaybackProgress

    // Requires currentProgress to be initialized. The shown value is clamped to 0..contentDuration
    // and truncated, so with a duration of 3600, 3605.5 shows as 3600 and 12.9 as 12.
    private fun forceTimeBar(number: Double) {
        val _binding = this.binding ?: return
        val time: Double = when {
            number < 0 -> 0.0
            number > currentProgress.contentDuration -> currentProgress.contentDuration
            else -> number
        }
        _binding.progressTv.text = time.toInt().seconds().humanReadableTimeInterval()
        _binding.timerBar.setPosition(time.toInt())
    }

    private var binding: FragmentVodOverlayBinding? = null

    internal var lastFocusedView : View? = null

    private var isSeeking = false

    private var progressJob: Job? = null
    private var activenessJob: Job? = null

    private val scope = MainScope()

    internal var isAutoSwitchOverlayBlocked = false

    // The step added to or subtracted from currentPosition on each press. With 0, presses do not
    // move the position.
    var rewindPeriod = 0

    private var reactioneerView: TvKeyEventReactioneer? = null
}
