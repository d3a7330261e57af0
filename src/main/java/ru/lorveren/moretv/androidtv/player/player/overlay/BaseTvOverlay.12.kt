package ru.lorveren.moretv.androidtv.player.player.overlay

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import net.dorrara.mediatagsdk.MediatagEvent
import org.koin.core.component.KoinComponent
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapCountingView
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlayImpl
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlaySwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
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
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToLong

abstract class BaseTvOverlay<ItemType : VodItem, DelegateType> : BaseOverlay<ItemType, DelegateType>(),
    OverlayWithProgress, BlockableOverlay,
    FrameLayoutOverlay, OverlayWithQuality, TimeBarDelegate,
    HideblePurchaseBtn, MarkebleFavoriteBtn, MarkebleLikeBtn,
    OverlaySwitchPlay, HideableAdditionalControls, HideableContinueWatchingControls, OverlayWithAutoSwitch,
    PlayerWithAds,
    KodeinGlobalAware, KoinComponent, CoroutineScope, TapRewindOverlay, HandleSearchAgainBtn,
    OverlayTrackSelector
        where DelegateType : BaseComposition<*, *, *>, DelegateType : OverlayWithProgress.Delegate,
              DelegateType : Overlay.Delegate, DelegateType : FrameLayoutOverlay.Delegate,
              DelegateType : OverlayWithQuality.Delegate, DelegateType : OverlayWithAutoSwitch.Delegate,
              DelegateType : TrackSelector, DelegateType : PlayerWithAds.Delegate, DelegateType : ProgressSelector {

    private var binding: FragmentVodOverlayBinding? = null

    private val scope: CoroutineScope = MainScope()

    private fun sendStopDorraraEvent() {
        scope.launch(Dispatchers.IO) {
            // currentItem is read when the coroutine runs, not when the call is made.
            currentItem?.let { currentItem ->
                val trackMorpheusId = currentItem.info.track.morpheusId.toString()
                // currentProgress must be set whenever currentItem is, otherwise this throws
                // inside the coroutine. A position of 12.6 becomes 13.
                val eventTimestamp: Long = currentProgress!!.playbackPosition.roundToLong()
                val type = MediatagEvent.ViewTypes.STOP

                Log.d(
                    "dorrara_event", """BaseTvOverlay sendStopDorraraEvent.
                            |trackMorpheusId: $trackMorpheusId
                            |eventTimestamp: $eventTimestamp
                            |type: STOP""".trimMargin()
                )
                dorraraService.sendEventSafely(
                    trackMorpheusId = trackMorpheusId,
                    eventTimestamp = eventTimestamp,
                    type = type
                )
            }
        }
    }

    private fun stopAdDorraraTimer() {
        Log.d(
            "dorrara_event", """BaseTvOverlay stopAdHeartbeatDorrara.
                |""".trimMargin()
        )
        TvOverlayCustom.dorraraAdTimer?.let {
            it.cancel()
        }
        // Clearing the shared reference lets a later start create a new timer. The call does
        // nothing harmful when no timer exists.
        TvOverlayCustom.dorraraAdTimer = null
    }

    private fun sendAdFinishDorraraEvent() {
        // Ad events use this fixed id instead of a track id.
        val trackMorpheusId = "advContentId"
        val type = MediatagEvent.ViewTypes.STOP

        Log.d(
            "dorrara_event", """BaseTvOverlay sendAdStopDorraraEvent.
                |trackMorpheusId: $trackMorpheusId
                |eventTimestamp: ${TvOverlayCustom.currentAdTime}
                |type: STOP""".trimMargin()
        )

        // currentAdTime is read again when the coroutine runs, so the sent value can differ from
        // the one logged.
        launch(Dispatchers.IO) {
            dorraraService.sendEventSafely(
                trackMorpheusId = trackMorpheusId,
                eventTimestamp = TvOverlayCustom.currentAdTime,
                type = type
            )
        }
    }

    internal fun setHoldSubscriptionText() {
        binding?.let { binding ->
            if (isSubscriptionOnHold()) {
                val subscription = getSubscription()
                // A missing subscription or hold gives 0 days. For example, 3 days is formatted as
                // "3" followed by the plural form for 3.
                val days = subscription?.hold?.holdingRemainingDays ?: 0
                val dayOrdinal = context.resources.getQuantityString(R.plurals.days, days, days)
                binding.tvSubscriptionHoldInfo.text = context.getString(
                    R.string.player_subscription_hold_info_format,
                    "$days $dayOrdinal"
                )
            }
            // The hold info shows only while on hold, the overlay is shown and the
            // continue-watching group is gone.
            binding.tvSubscriptionHoldInfo.setVisibleOrGone(isSubscriptionOnHold() && isShowOverlay && binding.continueWatchingGroup.visibility == View.GONE)
        }
    }

    override fun enableSearchAgain(isSearchAgain: Boolean) {
        this@BaseTvOverlay.isSearchAgain = isSearchAgain
        binding?.let { binding ->
            if (binding.playPauseIv.visibility == View.VISIBLE) {
                binding.searchAgain.isVisible = true
            }
        }
    }

    override fun TapCountingView.click(step: Int, callback: (TapRewindOverlayImpl.TapTypeAction) -> Unit) {
        // The with block brings the delegate's extension into scope, and this@click is the
        // TapCountingView.
        with(tapRewindDelegate) {
            this@click.click(step, callback)
        }
    }

    override fun setSizeMode(mode: SizeMode) {}

    private val coroutineScopeDelegate = EntityScope()
    // Bare launch calls in this class run in the EntityScope context, not in the MainScope held in
    // scope.
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeDelegate.coroutineContext

    private val tapRewindDelegate = TapRewindOverlayImpl()

    internal var isAutoSwitchOverlayBlocked = false

    internal var lastFocusedView: View? = null

    private var currentItem: ItemType? = null

    private var currentProgress: PlaybackProgress? = null

    private var isSearchAgain: Boolean = false

    private var isShowOverlay = false

    private var turnOffAdvert: SimpleButton? = null

    // Focusable wrapper that decides which key presses reach the nested view, the auto-switch
    // overlay or the activeness state.
    inner class TvKeyEventReactioneer(private val nestedView: View) : FrameLayout(nestedView.context) {
        init {
            this.isFocusable = true
            // The wrapper takes focus itself only when no descendant accepts it.
            this.descendantFocusability = FOCUS_AFTER_DESCENDANTS
            this.addView(nestedView)
        }

        override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
            // Only ACTION_DOWN is handled. Key-ups and null events always return false.
            if (event == null || event.action != KeyEvent.ACTION_DOWN) {
                return false
            } else {
                // Controls-helper keys win unless the auto-switch overlay is blocked. Branch order
                // matters because the later branches also match inactive states.
                val isNavigateNestedView = if (playerControlsHelper.checkKeyEvent(event) && !isAutoSwitchOverlayBlocked) {
                    true
                } else if (activeness is OverlayActiveness.Inactive && isAutoSwitchOverlayBlocked) {
                    // While inactive and blocked, keys go only to the auto-switch overlay, and its
                    // result decides whether the key is consumed.
                    binding?.autoSwitchOverlay?.dispatchKeyEvent(event) == true
                } else if ((activeness is OverlayActiveness.Inactive && !isAutoSwitchOverlayBlocked)) {
                    val isMenuOpenKeyEvent = event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN
                    val isReStartBtnNeedFocus =
                        lastFocusedView == binding?.restartBtn && binding?.restartBtn?.isVisible == true

                    // A centre press wakes the overlay and also restarts, but only when the
                    // restart button was the last focused view and is still visible.
                    if (isMenuOpenKeyEvent && isReStartBtnNeedFocus) {
                        restartCallbackInvoke()
                    }

                    // Any key while inactive only wakes the overlay and is consumed. It is never
                    // forwarded to the nested view.
                    activeness = OverlayActiveness.Active(true)
                    true
                } else {
                    val active = activeness
                    // Each key while auto-hiding sets a fresh Active(true), so the activeness
                    // setter sees every press. An Active without autoHide is left as it is.
                    if (active is OverlayActiveness.Active && active.autoHide) {
                        activeness = OverlayActiveness.Active(true)
                    }
                    // The nested view's answer becomes the return value, so unhandled keys fall
                    // through to the parent.
                    nestedView.dispatchKeyEvent(event)
                }

                return isNavigateNestedView
            }
        }

        fun showOverlay() {
            this@BaseTvOverlay.isShowOverlay = true
            showTurnOffAdvertBtnIfNeeded()
            setHoldSubscriptionText()
            // Animates in only when the controls are not already visible and d-pad control is off,
            // so repeated calls do not replay the animation.
            if (binding?.controlsGroup?.isVisible != true && !playerControlsHelper.controlByDpadState.value) {
                binding?.let { binding ->
                    binding.controlsGroup.startAnimation(visibleAnim)
                    binding.playPauseIv.startAnimation(visibleAnim)
                    binding.errorResponseBtn.startAnimation(visibleAnim)
                    binding.btnChangeQuality.startAnimation(visibleAnim)
                    binding.favoriteBtn.startAnimation(visibleAnim)
                    binding.likeBtn.startAnimation(visibleAnim)
                    binding.dislikeBtn.startAnimation(visibleAnim)
                    // The search-again button is animated in only when enabled, although hiding
                    // always animates it out.
                    if (isSearchAgain) {
                        binding.searchAgain.startAnimation(visibleAnim)
                    }
                    playerControlsHelper.changeOverlayVisibility(getPlayerControls(), isShow = true)
                }
            }
        }

        fun hideOverlay() {
            this@BaseTvOverlay.isShowOverlay = false
            // These two are hidden even when the controls are already gone.
            binding?.let { binding ->
                binding.turnOffAdvert.setVisibleOrGone(false)
                binding.tvSubscriptionHoldInfo.setVisibleOrGone(false)
            }
            if (binding?.controlsGroup?.isGone != true) {
                binding?.let { binding ->
                    binding.controlsGroup.startAnimation(invisibleAnim)
                    binding.playPauseIv.startAnimation(invisibleAnim)
                    binding.errorResponseBtn.startAnimation(invisibleAnim)
                    binding.favoriteBtn.startAnimation(invisibleAnim)
                    binding.likeBtn.startAnimation(invisibleAnim)
                    binding.dislikeBtn.startAnimation(invisibleAnim)
                    binding.btnChangeQuality.startAnimation(invisibleAnim)
                    binding.searchAgain.startAnimation(invisibleAnim)
                    playerControlsHelper.changeOverlayVisibility(getPlayerControls(), isShow = false)
                }
            }
        }

        fun getNestedView(): View {
            return nestedView
        }
    }
}
