package ru.lorveren.moretv.androidtv.player.player.overlay

import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton
import ru.lorveren.moretv.common.extensions.isHidden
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
import ru.lorveren.moretv.purchase_api.models.ProductType

/**
 * Abstract base of the TV player overlay. Covers the promo and track-navigation visibility,
 * showing and hiding the additional controls, and setting the current item.
 * Other members of the class used here:
 *
 * private val purchaseService: PurchaseService
 * internal val playerControlsHelper: PlayerControlsHelper
 * protected var showSvodPromo: Boolean?
 * private val isSubscriptionOnHold: Boolean
 * private val hasSubscription: Boolean
 * private fun checkInFavorites()
 * private fun showMinAgePopup()
 */
abstract class BaseTvOverlay<ItemType : VodItem, DelegateType> :
    BaseOverlay<ItemType, DelegateType>(), OverlayWithProgress, BlockableOverlay,
    FrameLayoutOverlay, OverlayWithQuality, TimeBarDelegate, OverlaySwitchPlay, HideableAdditionalControls,
    HideableContinueWatchingControls,
    OverlayWithAutoSwitch, PlayerWithAds, MarkebleFavoriteBtn, KodeinGlobalAware, KoinComponent,
    CoroutineScope, TapRewindOverlay, HideblePurchaseBtn, HandleSearchAgainBtn,
    MarkebleLikeBtn, OverlayTrackSelector where DelegateType : BaseComposition<*, *, *>, DelegateType : OverlayWithProgress.Delegate, DelegateType : Overlay.Delegate, DelegateType : FrameLayoutOverlay.Delegate, DelegateType : OverlayWithQuality.Delegate, DelegateType : OverlayWithAutoSwitch.Delegate, DelegateType : TrackSelector, DelegateType : PlayerWithAds.Delegate, DelegateType : ProgressSelector {

    protected var binding: FragmentVodOverlayBinding? = null
    protected var currentItem: ItemType? = null

    protected var turnOffAdvert: SimpleButton? = null // "Отключить рекламу в плеере"

    private var restartCallback: (() -> Unit)? = null

    private val visibleAnim: Animation
    private val invisibleAnim: Animation

    private val overlayBackgroundColor: Int

    private var previousTrackDeferred: Deferred<TrackFullInfo>? = null
    private var nextTrackDeferred: Deferred<TrackFullInfo>? = null

    private val scope: CoroutineScope

    protected var textViewLabelPromo: TextView? = null

    private var isAdditionalControlsBlockedByError = false

    protected var simpleButtonPromo: SimpleButton? = null

    var trackDisclaimerShown = false
    protected var isShowOverlay = false

    protected open fun bindUi() {
        // The item is read once. The coroutine binds this item even if set() replaces currentItem
        // meanwhile.
        val currentItem = currentItem ?: return
        checkInFavorites()
        launch(Dispatchers.Main) {
            binding?.projectNameTV?.text = currentItem.info.project.title
            val activeSubscription = purchaseService.getActiveSubscription()
            val availableForBuyProduct = purchaseService.getAvailableForBuyProduct()
            val type = availableForBuyProduct?.type
            val trial = ProductType.trial
        // The same visibility rule as updateShowPromo, but without the continue-watching check.
        turnOffAdvert = binding?.turnOffAdvert?.apply {
            setVisibleOrGone(
                showSvodPromo == false &&
                        (!hasSubscription || isSubscriptionOnHold) && isShowOverlay &&
                        playerControlsHelper.controlsVisibleState.value
            )
        }
        }
    }

    /**
     * Показывает промо вынесенное в overlay
     */
    private fun updateShowPromo(value: Boolean) {
        Log.d(
            "#VOD",
            "updateShowPromo: promo: $value subscription: $hasSubscription isShowOverlay: ${playerControlsHelper.controlsVisibleState.value}"
        )
        // The flag is stored and the views are updated together on the main thread, so the buttons
        // always match the stored value.
        launch(Dispatchers.Main) {
            showSvodPromo = value
            // The advert switch-off button shows only when showSvodPromo is exactly false, so null
            // hides it as well. Unlike bindUi, this also requires the continue-watching group to
            // be gone.
            turnOffAdvert?.setVisibleOrGone(
                showSvodPromo == false && (!hasSubscription || isSubscriptionOnHold) && isShowOverlay &&
                        binding?.continueWatchingGroup?.visibility == View.GONE &&
                        playerControlsHelper.controlsVisibleState.value
            )
            // The promo label and button share one rule: the promo flag is true and there is no
            // active, non-held subscription.
            textViewLabelPromo?.setVisibleOrGone(showSvodPromo == true && (!hasSubscription || isSubscriptionOnHold))
            simpleButtonPromo?.setVisibleOrGone(showSvodPromo == true && (!hasSubscription || isSubscriptionOnHold))
        }
    }

    override fun hideAdditionalControls(blockByError: Boolean) {
        if (blockByError) isAdditionalControlsBlockedByError = true
        val binding = binding ?: return
        // The dimmed background exists only while the controls are shown. showAdditionalControls
        // sets it again.
        binding.overlayContainer.background = null
        // Fade-outs start only for views that are visible now, and before they are hidden below.
        // Controls that are already hidden get no animation.
        if (binding.backwardIv.visibility == View.VISIBLE && previousTrackDeferred != null)
            binding.backwardIv.startAnimation(invisibleAnim)
        if (binding.forwardIv.visibility == View.VISIBLE && nextTrackDeferred != null)
            binding.forwardIv.startAnimation(invisibleAnim)
        if (binding.skipBackward.visibility == View.VISIBLE)
            binding.skipBackward.startAnimation(invisibleAnim)
        if (binding.skipForward.visibility == View.VISIBLE)
            binding.skipForward.startAnimation(invisibleAnim)
        if (binding.backwardText.visibility == View.VISIBLE)
            binding.backwardText.startAnimation(invisibleAnim)
        if (binding.forwardText.visibility == View.VISIBLE)
            binding.forwardText.startAnimation(invisibleAnim)

        binding.backwardIv.setVisibleOrGone(false)
        binding.forwardIv.setVisibleOrGone(false)
        binding.skipBackward.setVisibleOrGone(false)
        binding.backwardText.setVisibleOrGone(false)
        binding.skipForward.setVisibleOrGone(false)
        binding.forwardText.setVisibleOrGone(false)
    }

    override fun showAdditionalControls(unblockByError: Boolean) {
        // The error block is sticky: hideAdditionalControls sets it only when blockByError is
        // true, and only a call with unblockByError clears it. It is cleared before the D-pad
        // check below, so an unblock still counts when that check returns early.
        if (isAdditionalControlsBlockedByError && unblockByError) isAdditionalControlsBlockedByError =
            false
        // While the controls are driven by the D-pad, this call changes nothing on screen.
        if (playerControlsHelper.controlByDpadState.value)
            return
        val binding = binding ?: return
        binding.overlayContainer.setBackgroundColor(overlayBackgroundColor)
        binding.allControls.setVisibleOrGone(true)
        binding.controlsGroup.setVisibleOrGone(true)

        if (binding.backwardIv.visibility == View.GONE && previousTrackDeferred != null)
            binding.backwardIv.startAnimation(visibleAnim)
        if (binding.forwardIv.visibility == View.GONE && nextTrackDeferred != null)
            binding.forwardIv.startAnimation(visibleAnim)
        // The skip controls and their labels fade in only when a next track is pending. They are
        // still made visible below either way.
        if (binding.skipBackward.visibility == View.GONE && nextTrackDeferred != null)
            binding.skipBackward.startAnimation(visibleAnim)
        if (binding.skipForward.visibility == View.GONE && nextTrackDeferred != null)
            binding.skipForward.startAnimation(visibleAnim)
        if (binding.backwardText.visibility == View.GONE && nextTrackDeferred != null)
            binding.backwardText.startAnimation(visibleAnim)
        if (binding.forwardText.visibility == View.GONE && nextTrackDeferred != null)
            binding.forwardText.startAnimation(visibleAnim)

        binding.skipBackward.setVisibleOrGone(true)
        binding.backwardText.setVisibleOrGone(true)
        binding.skipForward.setVisibleOrGone(true)
        binding.forwardText.setVisibleOrGone(true)
        // The track arrows depend on whether a neighbouring track is being loaded. With no
        // previous or next deferred, that arrow stays hidden.
        binding.backwardIv.isHidden(previousTrackDeferred == null)
        binding.forwardIv.isHidden(nextTrackDeferred == null)
    }

    /**
     * Only one callback is kept. A later call replaces the earlier one.
     */
    override fun setRestartCallback(restartCallback: () -> Unit) {
        this.restartCallback = restartCallback
    }

    /**
     * currentItem is assigned before the coroutine starts, because bindUi returns early while it
     * is null.
     */
    override fun set(item: ItemType) {
        super.set(item)
        currentItem = item
        playerControlsHelper.updateTrackInfo(item.info.project.projectId, item.trackId)
        launch {
            // The disclaimer flag is reset for each new item before the min-age popup and the UI
            // binding run.
            trackDisclaimerShown = false
            showMinAgePopup()
            bindUi()
        }
    }
    /**
     * The ad start is passed straight to the delegate's onAdStarted.
     */
    fun onAdStated() {
        delegate.onAdStarted()
    }
}
