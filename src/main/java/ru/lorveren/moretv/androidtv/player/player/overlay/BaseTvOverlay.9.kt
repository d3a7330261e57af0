package ru.lorveren.moretv.androidtv.player.player.overlay

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.extensions.prepareAndSetBadge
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
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController
import ru.lorveren.moretv.common.services.repos.TrackKey
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding

/**
 * Base TV player overlay. It shows progress, quality, ad and auto-switch controls, and forwards
 * user actions to a delegate that must implement every listed delegate interface.
 */
abstract class BaseTvOverlay<ItemType : VodItem, DelegateType>: BaseOverlay<ItemType, DelegateType>(),
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    TimeBarDelegate,
    HideblePurchaseBtn,
    MarkebleFavoriteBtn,
    MarkebleLikeBtn, OverlaySwitchPlay,
    HideableAdditionalControls,
    HideableContinueWatchingControls,
    OverlayWithAutoSwitch,
    PlayerWithAds,
    KodeinGlobalAware,
    KoinComponent,
    CoroutineScope,
    TapRewindOverlay,
    HandleSearchAgainBtn,
    OverlayTrackSelector
        where DelegateType : BaseComposition<*, *, *>,
              DelegateType : OverlayWithProgress.Delegate,
              DelegateType : Overlay.Delegate,
              DelegateType : FrameLayoutOverlay.Delegate,
              DelegateType : OverlayWithQuality.Delegate,
              DelegateType : OverlayWithAutoSwitch.Delegate,
              DelegateType : TrackSelector,
              DelegateType : PlayerWithAds.Delegate,
              DelegateType : ProgressSelector {

    private var binding: FragmentVodOverlayBinding? = null

    private var isSeeking = false
    private var currentPosition = 0.0
    private var rewindPeriod = 0

    private var currentProgress: PlaybackProgress? = null

    private var addTurnAdvertIsLastFocused = false

    private var turnOffAdvert: SimpleButton? = null

    protected var nextTrackDeferred: Deferred<TrackFullInfo>? = null
        private set

    private var currentItem: ItemType? = null

    private var autoSwitchController: AutoSwitchController? = null

    internal var isAutoSwitchOverlayBlocked: Boolean = false

    private val scope: CoroutineScope = MainScope()
    private lateinit var timer: Timer

    private var reactioneerView: TvKeyEventReactioneer? = null
    internal var lastFocusedView: View? = null

    override fun setPlaybackPosition(progress: PlaybackProgress) {
        // Progress updates are dropped while seeking, so the bar keeps the user's seek position
        // instead of jumping back to the player's.
        if (isSeeking) return
        currentProgress = progress
        currentPosition = progress.playbackPosition
        // One rewind step is one percent of the content duration. For example, 3600 gives a step
        // of 36.
        rewindPeriod = (progress.contentDuration / 100).toInt()
        binding?.let { binding ->
            binding.durationTv.text = humanReadableTimeInterval(progress.duration)
            binding.progressTv.text = humanReadableTimeInterval(progress.position)
            binding.timerBar.setDuration(progress.contentDuration.toLong())
            binding.timerBar.setPosition(progress.playbackPosition.toLong())
            // A null buffered position is drawn as 0.
            binding.timerBar.setBufferedPosition(progress.bufferingPosition?.toLong() ?: 0L)

            // This runs on every progress update. It does nothing until the controller reports
            // that the auto-switch point has been reached.
            prepareSwitchOverlay(progress)
        }
    }

    override fun getPlaybackPosition(): PlaybackProgress? {
        return currentProgress
    }

    private fun prepareSwitchOverlay(progress: PlaybackProgress) {
        autoSwitchController?.let { autoSwitchController ->

            if(!autoSwitchController.isShowAutoSwitch(progress.playbackPosition)) return

            (delegate as OverlayWithAutoSwitch.Delegate).setAutoSwitchDisplayed(true)
            // The overlay goes inactive and is marked blocked while the auto-switch panel owns
            // focus.
            activeness = OverlayActiveness.Inactive
            isAutoSwitchOverlayBlocked = true
            binding?.apply {
                autoSwitchOverlay.visibility = View.VISIBLE
                autoNextBtnText.text = autoSwitchController.caption

                launch {
                    loadAutoSwitchContent(autoSwitchController, this@apply)
                }

                nextProjectPoster.post {
                    val badge = autoSwitchController.autoSwitch.badge
                    if (badge != null && badge.isValid) {
                        prepareAndSetBadge(badge, tvBadgeText)
                        setVisibleOrGone(tvBadgeText, true)
                    } else {
                        setVisibleOrGone(tvBadgeText, false)
                    }
                }

                // Focus changes restyle the buttons, so the focused choice stands out against the
                // dimmed one.
                autoNextBtn.setOnFocusChangeListener { view, hasFocus ->
                    changeNextButtonStyle(view, hasFocus)
                }

                continueWatching.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
                    changeContinueButtonStyle(view, hasFocus)
                }

                continueWatching.setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        // Choosing to keep watching stops the countdown first, so no later tick
                        // can switch the track after the panel is gone.
                        timer.cancel()
                        autoSwitchOverlay.visibility = View.GONE
                        (delegate as OverlayWithAutoSwitch.Delegate).setAutoSwitchDisplayed(false)
                        isAutoSwitchOverlayBlocked = false
                        // Focus moves back to the overlay container because the panel that held it
                        // is now hidden.
                        overlayContainer.requestFocus()

                        launch(Dispatchers.Main) {
                            resetAutoSwitchFocus(this@apply)
                        }
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }

                autoNextBtn.setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        timer.cancel()
                        autoSwitchOverlay.visibility = View.GONE
                        isAutoSwitchOverlayBlocked = false
                        (delegate as OverlayWithProgress.Delegate).trackIsOverOnWatchNext()

                        root.requestFocus()

                        Log.d("#vod", "prepareSwitchOverlay: autoNextBtn!")
                        showNextTrack()
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }

                // The next-track button gets initial focus, so a single center press accepts the
                // switch.
                this.autoNextBtn.requestFocus()

                var countdown = autoSwitchController.countdown
                // The timer is lateinit so the tick lambda can pass its own timer to the task,
                // which can then cancel it.
                lateinit var countdownTimer: Timer

                // Ticks once per second, starting immediately
                countdownTimer = kotlin.concurrent.timer(initialDelay = 0, period = 1000) {
                    countdown = autoSwitchCountDownTask(countdown, countdownTimer, this@BaseTvOverlay, this@apply)
                }

                val remaining = countdown
                launch(Dispatchers.Main) {
                    runAutoSwitchCountdown(remaining, this@apply, this@BaseTvOverlay)
                }

                // The key listeners cancel this field. They fire only on later key events, after
                // this assignment has run.
                timer = countdownTimer
            }
        }
    }

    private fun changeNextButtonStyle(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.background =
                ContextCompat.getDrawable(
                    view.context,
                    if (autoSwitchController?.posterUrl != null)
                        R.drawable.circle_bottom_corner_blue else R.drawable.circle_corner_blue
                )
            view.alpha = 1f
        } else {
            view.background =
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.circle_bottom_corner_gray
                )
            // Unfocused buttons are dimmed to 70% opacity.
            view.alpha = 0.7f
        }
    }

    private fun changeContinueButtonStyle(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.background =
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.circle_corner_blue
                )
            view.alpha = 1f
        } else {
            view.background =
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.circle_corner_gray
                )
            view.alpha = 0.7f
        }
    }

    override fun blockOverlay() {
        (reactioneerView as? ViewGroup)?.let {
            (it.parent as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // This records whether the turn-off-advert button had focus before focus is cleared,
            // so unblockOverlay can restore it.
            if(turnOffAdvert?.isFocused == true) {
                addTurnAdvertIsLastFocused = true
            }
            it.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            it.clearFocus()
            it.isFocusable = false
        }
    }

    override fun unblockOverlay(isAdFinishedEvent: Boolean) {
        currentItem?.let {
            setTrackDisclaimerImage(it.info.project.minAge)
        }
        (reactioneerView as? ViewGroup)?.let {
            (it.parent as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            it.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            it.isFocusable = true
        }
        if(addTurnAdvertIsLastFocused) {
            // Focus is restored only when the overlay is not Active with auto-hide turned off. It
            // then becomes Active with auto-hide.
            if ((activeness as? OverlayActiveness.Active)?.autoHide != false) {
                addTurnAdvertIsLastFocused = false
                activeness = OverlayActiveness.Active(true)
                reactioneerView?.nestedView?.requestFocus()
                binding?. turnOffAdvert?.requestFocus()
            }
        }
        if(lastFocusedView == binding?.restartBtn) {
            binding?.restartBtn?.let {
                // The restart button gets focus back only if it was the last focused view and is
                // still visible.
                if(it.visibility == View.VISIBLE) {
                    it.requestFocus()
                }
            }
        }
        // Ad-finish handling runs only when an ad was actually started, so a stray finish event
        // sends no measurement event.
        if(isAdFinishedEvent && TvOverlayCustom.isAdStarted) {
            stopAdDorraraTimer()
            sendAdFinishDorraraEvent()
            resetContinueWatching()
            showContinueWatching()
        }
    }

    private fun playAfterTrack() {
        delegate.play()
    }

    override fun showNextTrack() {
        Log.d("#vod", "showNextTrack!")
        delegate.selectNext()
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun getInfoFromTrack(trackId: Int): TrackFullInfo? = trackFullInfoRepository.get(TrackKey(trackId)).getOrNull()
}
