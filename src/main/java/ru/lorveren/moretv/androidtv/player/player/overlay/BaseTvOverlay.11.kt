package ru.lorveren.moretv.androidtv.player.player.overlay

import android.util.Log
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dorrara.mediatagsdk.MediatagEvent
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton
import ru.lorveren.moretv.common.analytics.appmetrica.events.ContinueWatchingEventsABC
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
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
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
import ru.lorveren.moretv.playercontrolstv.presentation.state.PlayerControlsState
import kotlin.math.roundToLong

abstract class BaseTvOverlay<ItemType : VodItem, DelegateType> internal constructor()
    : BaseOverlay<ItemType, DelegateType>(), OverlayWithProgress, BlockableOverlay, FrameLayoutOverlay,
        OverlayWithQuality,
        TimeBarDelegate, HideblePurchaseBtn, MarkebleFavoriteBtn, MarkebleLikeBtn, OverlaySwitchPlay,
        HideableAdditionalControls, HideableContinueWatchingControls,
        OverlayWithAutoSwitch, PlayerWithAds, KodeinGlobalAware, KoinComponent, CoroutineScope,
        TapRewindOverlay,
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

    private var binding: FragmentVodOverlayBinding? = null

    private var currentItem: ItemType? = null
    private var isSearchAgain: Boolean = false
    private var currentState: PlaybackState? = null
    private var currentProgress: PlaybackProgress? = null

    private var restartTimer: Job? = null
    private var showSvodPromo: Boolean? = null
    private var turnOffAdvert: SimpleButton? = null
    // A separate IO scope, apart from the scope this class implements, used for the Dorrara
    // event.
    private val scope = CoroutineScope(Dispatchers.IO)
    private var isShowOverlay: Boolean = false

    // Does nothing without a current item. The saved progress is read on the IO dispatcher, and
    // the continue-watching UI is shown only when a positive stop time exists.
    internal fun showContinueWatching() {
        val currentItem = currentItem ?: return
        launch(Dispatchers.IO) {
            getProgressService().getProgress(currentItem.trackId)?.stopTime?.let {
                // A stop time of zero or less, or a missing one, shows nothing. A running restart
                // timer also blocks a second show until resetContinueWatching clears it.
                if (it > 0 && restartTimer == null) {
                    // View changes must run on the main thread, so the UI update hops to Main
                    // before the timer starts.
                    withContext(Dispatchers.Main) {
                        updateContinueWatchingUi()
                    }
                    restartTimer = launch(Dispatchers.IO) { runRestartTimer() }
                    getAnalyticService().post(ContinueWatchingEventsABC(ContinueWatchingEventsABC.Companion.ContinueWatchingEventsType.SHOW))
                }
            }
        }
    }

    // Clearing restartTimer after cancelling it lets a later showContinueWatching call start a
    // fresh timer.
    private fun resetContinueWatching() {
        binding?.continueWatchingGroup?.setVisibleOrGone(false)
        restartTimer?.cancel()
        restartTimer = null

    }

    fun showTurnOffAdvertBtnIfNeeded() {
        binding?.let {
            // Offered only without an active subscription, while the overlay is shown and continue-watching is hidden
            it.turnOffAdvert.setVisibleOrGone((!getHasSubscription() || isSubscriptionOnHold()) && showSvodPromo == false && isShowOverlay && it.continueWatchingGroup.visibility == View.GONE)
            it.turnOffAdvert.text =
                context.getString(if (isSubscriptionOnHold()) R.string.player_subscription_hold_button else R.string.player_buy_subscription_button)
            updateBuyButton()
        }
    }

    // Returns an empty list while no binding is attached.
    private fun getPlayerControls(): List<View> = binding?.run {
        val views = mutableListOf<View>(
            controlsGroup,
            playPauseIv,
            skipForward,
            skipBackward,
            backwardText,
            forwardText,
            errorResponseBtn,
            favoriteBtn,
            likeBtn,
            dislikeBtn,
            btnChangeQuality
        )
        // The search-again button is nullable in the binding and is listed only in search-again
        // mode.
        if (isSearchAgain) searchAgain?.let { views.add(it) }
        views
    } ?: emptyList()
    internal fun updateDpadControlsState(playerControlsState: PlayerControlsState) {
        if (playerControlsState is PlayerControlsState.SkipForward) {
            binding?.run {
                dpadSkipForwardGroup.setVisibleOrGone(true)
                dpadSkipForwardAnimation.setVisibleOrGone(true)
                dpadSkipForward.performClick()
            }
        } else if (playerControlsState is PlayerControlsState.SkipBackward) {
            binding?.run {
                dpadSkipBackwardGroup.setVisibleOrGone(true)
                dpadSkipBackwardAnimation.setVisibleOrGone(true)
                dpadSkipBackward.performClick()
            }
        } else if (playerControlsState is PlayerControlsState.PlayPause) {
            // The helper gets the new state before the delegate is called. Any state other than
            // PLAYING, including null, is treated as paused and leads to play.
            getPlayerControlsHelper().updatePlayPauseState(currentState != PlaybackState.PLAYING)
            if (currentState == PlaybackState.PLAYING) delegate.pause(true)
            else delegate.play()
        } else if (playerControlsState is PlayerControlsState.SelectNext) {
            binding?.forwardIv?.performClick()
        } else if (playerControlsState is PlayerControlsState.SelectPrevious) {
            binding?.backwardIv?.performClick()
        }
        // The controls state is reset after every call, whether or not a branch matched, so each
        // state is acted on once.
        getPlayerControlsHelper().updatePlayerControlState(null)
    }

    // A newPosition of zero or less, the default, means the current playback position is used
    // instead.
    private fun sendPlayDorraraEvent(newPosition: Double = 0.0) {
        scope.launch(Dispatchers.IO) {
            getCurrentItem()?.let {
                val trackMorpheusId = it.info.track.morpheusId.toString()
                val eventTimestamp =
                    (if (newPosition > 0) newPosition else currentProgress!!.playbackPosition).roundToLong()

                Log.d("dorrara_event", "BaseTvOverlay sendPlayDorraraEvent.\ntrackMorpheusId: $trackMorpheusId\neventTimestamp: $eventTimestamp\ntype: PLAY")
                getDorraraService().sendEventSafely(trackMorpheusId, eventTimestamp, MediatagEvent.ViewTypes.START)
            }
        }
    }
}
