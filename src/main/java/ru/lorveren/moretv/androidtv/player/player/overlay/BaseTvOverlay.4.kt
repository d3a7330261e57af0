package ru.lorveren.moretv.androidtv.player.player.overlay

import android.view.KeyEvent
import android.view.View
import com.google.android.exoplayer2.ui.TimeBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlayImpl.TapTypeAction
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton
import ru.lorveren.moretv.common.extensions.clickWithDebounce
import ru.lorveren.moretv.common.extensions.isHidden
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
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableAdditionalControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableContinueWatchingControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideblePurchaseBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleFavoriteBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleLikeBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding

abstract class BaseTvOverlay<ItemType : VodItem, DelegateType> : BaseOverlay<ItemType, DelegateType>(),
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    TimeBarDelegate,
    HideblePurchaseBtn,
    MarkebleFavoriteBtn,
    MarkebleLikeBtn,
    OverlaySwitchPlay,
    HideableContinueWatchingControls,
    HandleSearchAgainBtn,
    HideableAdditionalControls,
    OverlayWithAutoSwitch,
    PlayerWithAds,
    KodeinGlobalAware,
    KoinComponent, CoroutineScope,
    TapRewindOverlay,
    OverlayTrackSelector
    where DelegateType : BaseComposition<*, *, *>,
          DelegateType : OverlayWithProgress.Delegate,
          DelegateType : Overlay.Delegate,
          DelegateType : FrameLayoutOverlay.Delegate,
          DelegateType : PlayerWithAds.Delegate,
          DelegateType : OverlayWithQuality.Delegate,
          DelegateType : OverlayWithAutoSwitch.Delegate,
          DelegateType : TrackSelector,
          DelegateType : ProgressSelector {

    private var currentState: PlaybackState? = null
    private var binding: FragmentVodOverlayBinding? = null

    private var reactioneerView: TvKeyEventReactioneer? = null
    private var nextTrackDeferred: Deferred<TrackFullInfo?>? = null
    private var previousTrackDeferred: Deferred<TrackFullInfo?>? = null
    private var currentPosition: Double = 0.0
    private var isSeeking = false
    private var isEnabledErrorResponse: Boolean = false
    private var turnOffAdvert: SimpleButton? = null
    private var lastFocusedView: View? = null

    override fun setUpView(contentView: View) {
        // A view that cannot take focus receives no key events, and the D-pad handling below
        // depends on them.
        contentView.isFocusable = true
        // Nothing below is wired while the binding is null; the whole setup is skipped, not partly
        // done.
        binding?.apply {
            timerBar.setTimeBarDelegate(this@BaseTvOverlay)
            // Throws ClassCastException unless the content view is a TvKeyEventReactioneer, so the
            // layout root must be one.
            val reactioneer = contentView as TvKeyEventReactioneer
            showTurnOffAdvertBtnIfNeeded()
            reactioneerView = reactioneer
            // Each focusable control records itself as the last focused view whenever it gains
            // focus.
            playPauseIv.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            errorResponseBtn.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            btnChangeQuality.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            favoriteBtn.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            likeBtn.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            dislikeBtn.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            forwardIv.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            backwardIv.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            timerBar.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            turnOffAdvert.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            // The info block hands its focus on to its first enabled button
            frameInfoButtons.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (errorResponseBtn.isEnabled) {
                        errorResponseBtn.requestFocus()
                    } else {
                        favoriteBtn.requestFocus()
                    }
                }
            }
            restartBtn.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            searchAgain.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }

            // Only the ACTION_DOWN of DPAD_CENTER is consumed; the matching ACTION_UP and every
            // other key return false and reach the default handling.
            forwardIv.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                        nextTrack()
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }

            backwardIv.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                        previousTrack()
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }

            skipForwardImage.setOnKeyListener { _, keyCode, keyEvent ->
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) and (keyEvent.action == KeyEvent.ACTION_DOWN) and !keyEvent.isLongPress) {
                    skipForward.performClick()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            skipForward.clickWithDebounce { }
            skipForward.click(step = 30) {
                when (it) {
                    is TapTypeAction.Ticked -> {
                        isSeeking = true
                        setActiveness(OverlayActiveness.Active(true))
                        forwardText.text = contentView.context.getString(
                            R.string.overlay_skip_forward_text,
                            it.skipTime.toString()
                        )
                        // currentPosition and diff are whole seconds here, while the time bar
                        // takes milliseconds: 95.7 + 30 = 125.7 truncates to 125, giving 125000.
                        // The result is not clamped to the media length.
                        val newPosition = currentPosition + it.diff
                        timerBar.setPosition(newPosition.toLong() * 1000)
                        forceTimeBar(newPosition)
                        // The on-screen skip seeks the player on every tick, while the D-pad skip
                        // below only moves the time bar and the helper state.
                        seekToPosition(newPosition)
                        (delegate as ProgressSelector).increaseProgress()
                    }

                    is TapTypeAction.FinalTicked -> {
                        // The skip ends only on FinalTicked, which clears the seeking flag and the
                        // label.
                        isSeeking = false
                        forwardText.text = ""
                    }
                }
            }


            skipBackwardImage.clickWithDebounce { }
            skipBackwardImage.setOnKeyListener { _, keyCode, keyEvent ->
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) and (keyEvent.action == KeyEvent.ACTION_DOWN) and !keyEvent.isLongPress) {
                    skipBackward.performClick()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            skipBackward.click(step = 15) {
                when (it) {
                    is TapTypeAction.Ticked -> {
                        isSeeking = true
                        setActiveness(OverlayActiveness.Active(true))
                        backwardText.text = contentView.context.getString(
                            R.string.overlay_skip_backward_text,
                            it.skipTime.toString()
                        )

                        // Not clamped at zero: at 10 s a 15 s step gives -5, so the time bar is
                        // set to -5000.
                        val newPosition = currentPosition - it.diff
                        timerBar.setPosition(newPosition.toLong() * 1000)
                        forceTimeBar(newPosition)
                        seekToPosition(newPosition)
                        (delegate as ProgressSelector).decreaseProgress()

                    }

                    else -> {
                        // Any action other than Ticked ends the backward skip, not only
                        // FinalTicked.
                        isSeeking = false
                        backwardText.text = ""
                    }
                }
            }

            playPauseIv.setOnKeyListener { _, _, event ->
                if ((event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) and (event.action == KeyEvent.ACTION_DOWN)) {
                    // A null or non-PLAYING state starts playback; only PLAYING pauses.
                    if (currentState == PlaybackState.PLAYING) {
                        (delegate as BaseComposition<*, *, *>).pause(true)
                    } else {
                        (delegate as BaseComposition<*, *, *>).play()
                    }
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            errorResponseBtn.clickWithDebounce { }
            btnChangeQuality.clickWithDebounce { }
            favoriteBtn.clickWithDebounce { }
            likeBtn.clickWithDebounce { }
            dislikeBtn.clickWithDebounce { }
            timerBar.addListener(object : AbstractScrubberListener {
                // Seeks on every scrub move, so dragging the bar issues a seek for each position
                // it passes, in time-bar units.
                override fun onScrubMove(timeBar: TimeBar, position: Long) {
                    (delegate as OverlayWithProgress.Delegate).seekTo(position)
                }
            })

            // Visibility is decided once, at setup: a button is hidden when no deferred
            // neighbouring track exists at that moment.
            backwardIv.isHidden(previousTrackDeferred == null)
            forwardIv.isHidden(nextTrackDeferred == null)

            restartBtn.setOnKeyListener { _, _, event ->
                if ((event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) and (event.action == KeyEvent.ACTION_DOWN)) {
                    restartCallbackInvoke()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            initDpadSkipForwardAnimation()
            initDpadSkipBackwardAnimation()
            dpadSkipForward.clickWithDebounce { }
            dpadSkipForward.click(step = 30) {
                when (it) {
                    is TapTypeAction.Ticked -> {
                        // All other controls are hidden while a D-pad skip is in progress.
                        playerControlsHelper.updateControlByDpadState(isHideAll = true)
                        isSeeking = true
                        // The label is shown only after more than one step has accumulated. A
                        // single 30 s tap shows nothing, and two taps show 60.
                        dpadSkipForwardText.text = if (it.skipTime > 30) contentView.context.getString(
                            R.string.overlay_skip_forward_text,
                            it.skipTime.toString()
                        ) else ""

                        val newPosition = currentPosition + it.diff
                        // The helper gets the target position; no seek is issued from this branch.
                        playerControlsHelper.updateDpadSeekPositionState(newPosition)
                        timerBar.setPosition(newPosition.toLong() * 1000)
                        forceTimeBar(newPosition)
                    }

                    is TapTypeAction.FinalTicked -> {
                        // The skip animation plays once, when the tap series ends, not on each
                        // tick.
                        dpadSkipForwardAnimation.playAnimation()
                        dpadSkipForwardText.text = ""
                    }
                }
            }

            dpadSkipBackward.clickWithDebounce { }
            dpadSkipBackward.click(step = 15) {
                when (it) {
                    is TapTypeAction.Ticked -> {
                        playerControlsHelper.updateControlByDpadState(isHideAll = true)
                        isSeeking = true
                        // With a 15 s step, a single tap leaves the label empty, and it appears
                        // from 30 onward.
                        dpadSkipBackwardText.text = if (it.skipTime > 15) contentView.context.getString(
                            R.string.overlay_skip_backward_text,
                            it.skipTime.toString()
                        ) else ""
                        val newPosition = currentPosition - it.diff
                        playerControlsHelper.updateDpadSeekPositionState(newPosition)
                        timerBar.setPosition(newPosition.toLong() * 1000)
                        forceTimeBar(newPosition)
                    }

                    is TapTypeAction.FinalTicked -> {
                        dpadSkipBackwardAnimation.playAnimation()
                        dpadSkipBackwardText.text = ""
                    }
                }
            }

            // Button states are refreshed after every listener is attached; the error button takes
            // whatever isEnabledErrorResponse holds at this point.
            updateBuyButton()
            updateErrorButton(isEnabledErrorResponse)
            markChangeQualityBtn()
        }
    }
}
