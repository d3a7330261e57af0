package ru.lorveren.moretv.androidtv.player.player.overlay

import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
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
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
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

/**
 * Base TV overlay for VOD items. DelegateType must satisfy every delegate interface listed in the
 * where-clause, so one composition object serves progress, quality, tracks, ads and auto-switch
 * callbacks.
 */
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
        where DelegateType : BaseComposition<*, *,*>,
              DelegateType : OverlayWithProgress.Delegate,
              DelegateType : Overlay.Delegate,
              DelegateType : FrameLayoutOverlay.Delegate,
              DelegateType : OverlayWithQuality.Delegate,
              DelegateType : OverlayWithAutoSwitch.Delegate, DelegateType : TrackSelector, DelegateType : PlayerWithAds.Delegate, DelegateType : ProgressSelector
{
    // Null while no view is bound. Every UI method here then does nothing.
    private var binding: FragmentVodOverlayBinding? = null
    internal var isAutoSwitchOverlayBlocked = false
    private var isSearchAgain = false

    internal var lastFocusedView : View? = null
    private var currentState : PlaybackState? = null

    // Does nothing without a binding. A disabled button also gets the gray icon, so it reads as
    // inactive.
    internal fun updateErrorButton(isEnabled : Boolean){
        (binding?.errorResponseBtn)?.run{
            this.isEnabled = isEnabled
            val drawable = if(isEnabled){
                R.drawable.ic_error_response
            }
            else{
                R.drawable.ic_error_response_gray
            }
            setImage(drawable)
        }

    }
    // The spinner is hidden first. Only BUFFERING (when not blocked) and IDLE turn it back on, so
    // it shows in no other state.
    override fun setPlaybackState(state: PlaybackState) {
        binding?.let { binding ->
            binding.progress.setVisibleOrGone(false)

            // Controls are revealed on every state change, except while the auto-switch overlay is
            // blocked, a track disclaimer is showing, or the D-pad control mode is on.
            if (!isAutoSwitchOverlayBlocked && !isTrackDisclaimerShowingNow() && !playerControlsHelper.controlByDpadState.value) {
                val list = mutableListOf<View>(
                    binding.allControls,
                    binding.playPauseIv,
                    binding.favoriteBtn,
                    binding.likeBtn,
                    binding.skipBackward,
                    binding.backwardText,
                    binding.forwardText,
                    binding.skipForward,
                    binding.dislikeBtn,
                    binding.controlsGroup,
                    binding.errorResponseBtn,
                    binding.btnChangeQuality
                )
                // The search-again button joins the show and hide lists only while isSearchAgain
                // is true.
                if (isSearchAgain) {
                    list.add(binding.searchAgain )
                }
                playerControlsHelper.changeOverlayVisibility(
                    list = list,
                    isVisible = true
                )
                showTurnOffAdvertBtnIfNeeded()
                setHoldSubscriptionText()
            }

            when (state) {
                PlaybackState.PLAYING -> {
                    binding.root.keepScreenOn = true
                    binding.playPauseIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.redesign_pause_btn_selector
                        )
                    )
                    // While the auto-switch overlay is blocked, playback keeps the controls and
                    // the subscription hold text hidden, which undoes nothing from the reveal step
                    // because that step was skipped.
                    if (isAutoSwitchOverlayBlocked) {
                        val list = mutableListOf(
                            binding.allControls,
                            binding.playPauseIv,
                            binding.favoriteBtn,
                            binding.likeBtn,
                            binding.skipBackward,
                            binding.backwardText,
                            binding.forwardText,
                            binding.skipForward,
                            binding.dislikeBtn,
                            binding.errorResponseBtn,
                            binding.btnChangeQuality
                        )
                        if (isSearchAgain) {
                            list.add(binding.searchAgain )
                        }
                        playerControlsHelper.changeOverlayVisibility(
                            list = list,
                            isVisible = false
                        )
                        binding.tvSubscriptionHoldInfo.setVisibleOrGone(false)
                    }
                    // The D-pad flag must be read before it is cleared on the next line. Reversing
                    // the two would always yield Active(true).
                    activeness =
                        if (!playerControlsHelper.controlByDpadState.value) OverlayActiveness.Active(true) else OverlayActiveness.Inactive
                    playerControlsHelper.updateControlByDpadState(false)
                    // A hidden last-focused view falls back to the play/pause button
                    if (lastFocusedView != null && lastFocusedView?.visibility != View.VISIBLE) {
                        lastFocusedView = binding.playPauseIv
                    }
                    // Making the view focusable in touch mode first lets requestFocus succeed even
                    // when the device is in touch mode.
                    lastFocusedView?.isFocusableInTouchMode = true
                    lastFocusedView?.requestFocus()
                }
                PlaybackState.PAUSED -> {
                    binding.root.keepScreenOn = false
                    // Same read-then-clear order of the D-pad flag as in PLAYING.
                    activeness =
                        if (!playerControlsHelper.controlByDpadState.value) OverlayActiveness.Active(true) else OverlayActiveness.Inactive
                    playerControlsHelper.updateControlByDpadState(false)
                    binding.playPauseIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.redesign_play_btn_selector
                        )
                    )
                }
                // Buffering keeps the screen on but marks the overlay Active(false). If the
                // auto-switch overlay is blocked, controls are left as they are and no spinner is
                // shown.
                PlaybackState.BUFFERING -> {
                    binding.root.keepScreenOn = true
                    activeness = OverlayActiveness.Active(false)
                    if (!isAutoSwitchOverlayBlocked) {
                        val list = mutableListOf(
                            binding.allControls,
                            binding.playPauseIv,
                            binding.favoriteBtn,
                            binding.likeBtn,
                            binding.dislikeBtn,
                            binding.errorResponseBtn,
                            binding.btnChangeQuality,
                            binding.skipBackward,
                            binding.skipForward,
                            binding.backwardText,
                            binding.forwardText
                        )
                        if (isSearchAgain) {
                            list.add(binding.searchAgain )
                        }
                        playerControlsHelper.changeOverlayVisibility(
                            list = list,
                            isVisible = false
                        )
                        binding.tvSubscriptionHoldInfo.setVisibleOrGone(false)
                        binding.progress.setVisibleOrGone(true)
                    }
                }
                // Unlike BUFFERING, IDLE always hides the controls and shows the spinner, whether
                // or not the auto-switch overlay is blocked.
                PlaybackState.IDLE -> {
                    activeness = OverlayActiveness.Active(false)
                    val list = mutableListOf(
                        binding.controlsGroup,
                        binding.playPauseIv,
                        binding.favoriteBtn,
                        binding.likeBtn,
                        binding.dislikeBtn,
                        binding.errorResponseBtn,
                        binding.btnChangeQuality,
                        binding.skipBackward,
                        binding.skipForward,
                        binding.backwardText,
                        binding.forwardText
                    )
                    if (isSearchAgain) {
                        list.add(binding.searchAgain )
                    }
                    playerControlsHelper.changeOverlayVisibility(
                        list = list,
                        isVisible = false
                    )
                    binding.tvSubscriptionHoldInfo.setVisibleOrGone(false)
                    binding.progress.setVisibleOrGone(true)
                }
                else -> {
                }
            }
            // Recorded only when a binding exists, after all view updates for this state.
            currentState = state
        }
    }
}
