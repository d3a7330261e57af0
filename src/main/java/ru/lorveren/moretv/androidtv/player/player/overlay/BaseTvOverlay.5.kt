package ru.lorveren.moretv.androidtv.player.player.overlay

import androidx.core.view.isVisible
import com.airbnb.lottie.LottieCompositionFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.SplashScreenSettings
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
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding

/**
 * Both seek delays are in milliseconds; SEEK_DELAY reuses the 500 ms switch duration.
 */
private const val SWITCH_DURATION_MS = 500L
private const val SEEK_FINISH_DELAY = 300
private const val SEEK_DELAY = SWITCH_DURATION_MS

@Suppress("unused")
abstract class BaseTvOverlay<ItemType : VodItem, DelegateType>
    : BaseOverlay<ItemType, DelegateType>(), OverlayWithProgress, BlockableOverlay, FrameLayoutOverlay,
      OverlayWithQuality, TimeBarDelegate, HideblePurchaseBtn, MarkebleFavoriteBtn, MarkebleLikeBtn,
      OverlaySwitchPlay, HideableAdditionalControls, HideableContinueWatchingControls, OverlayWithAutoSwitch,
      PlayerWithAds, KodeinGlobalAware, KoinComponent, CoroutineScope, TapRewindOverlay, HandleSearchAgainBtn,
      OverlayTrackSelector
    where
    DelegateType : BaseComposition<*, *, *>,
    DelegateType : OverlayWithProgress.Delegate,
    DelegateType : Overlay.Delegate,
    DelegateType : FrameLayoutOverlay.Delegate,
    DelegateType : OverlayWithQuality.Delegate,
    DelegateType : OverlayWithAutoSwitch.Delegate,
    DelegateType : TrackSelector,
    DelegateType : PlayerWithAds.Delegate,
    DelegateType : ProgressSelector {

    // This is the overlay itself, so every launch here runs in the overlay's own coroutine
    // context.
    private val scope: CoroutineScope = this

    private var binding: FragmentVodOverlayBinding? = null
    private var currentItem: ItemType? = null
    private var isSeeking = false

    var trackTimeout = 0
    private var splashScreenSetting: SplashScreenSettings? = null
    private var turnOffAdvert: SimpleButton? = null
    var trackImage: String? = null
    private var progressJob: Job? = null

    private fun initDpadSkipForwardAnimation() {
        binding?.apply {
            dpadSkipForwardAnimation.addAnimatorListener(
                ForwardAnimatorListener(this, this@BaseTvOverlay)
            )
            // Safe mode makes Lottie catch rendering errors instead of crashing.
            dpadSkipForwardAnimation.setSafeMode(true)

            // The cache key lets repeated loads reuse the parsed composition; it is assigned once
            // loading finishes.
            LottieCompositionFactory.fromAsset(context, "animation/forward.json", "forwardCacheKey")
                .addListener {
                    dpadSkipForwardAnimation.composition = it
                }
        }
    }

    private fun initDpadSkipBackwardAnimation() {
        binding?.apply {
            dpadSkipBackwardAnimation.addAnimatorListener(
                BackwardAnimatorListener(this, this@BaseTvOverlay)
            )
            dpadSkipBackwardAnimation.setSafeMode(true)

            LottieCompositionFactory.fromAsset(context, "animation/rewind.json", "rewindCacheKey")
                .addListener {
                    dpadSkipBackwardAnimation.composition = it
                }
        }
    }

    private fun updateBuyButton() {

        binding?.apply {

            // Without an active subscription, left and right on the advert button lead back to
            // itself, so focus can only leave up or down.
            if (!hasSubscription || isSubscriptionOnHold) {
                turnOffAdvert.apply {
                    nextFocusLeftId = this.id
                    nextFocusRightId = this.id
                    nextFocusUpId = playPauseIv.id
                    nextFocusDownId = timerBar.id
                }
            }
            // Focus moves down from play/pause to the timer bar with an active subscription,
            // otherwise to the advert button shown between them.
            playPauseIv.nextFocusDownId = if (hasSubscription && !isSubscriptionOnHold) {
                timerBar.id
            } else {
                turnOffAdvert.id
            }
            timerBar.apply {
                if (hasSubscription && !isSubscriptionOnHold) {
                    nextFocusUpId = playPauseIv.id
                    nextFocusDownId = errorResponseBtn.getId()
                } else {
                    nextFocusUpId = turnOffAdvert.id
                    nextFocusDownId = errorResponseBtn.getId()
                }
            }
        }
    }

    private fun seekToPosition(position: Double) {
        // Cancelling the pending job debounces rapid seeks: three requests 400 ms apart produce
        // one seek, run 500 ms after the last request.
        progressJob?.cancel()
        progressJob = launch(Dispatchers.Main) {
            // The seek waits SEEK_DELAY (500 ms) so that further requests within that window can
            // replace it.
            delay(SEEK_DELAY)
            withContext(Dispatchers.Main) {
                seekPositionTask(position)
            }
            // isSeeking stays true for another 300 ms after the seek, 800 ms after the last
            // request in total.
            delay(SEEK_FINISH_DELAY.toLong())
            isSeeking = false
        }
    }

    private fun seekToDpadPosition() {
        // This shares progressJob with seekToPosition, so a D-pad seek also drops any delayed seek
        // still waiting.
        progressJob?.cancel()
        progressJob = launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                seekDpadTask()
            }
            isSeeking = false
            // Once the D-pad seek completes, the skip-animation state is cleared so the next skip
            // starts fresh.
            playerControlsHelper.updateSkipAnimationEndedState(false)
        }
    }

    override fun markLikeBtn(likePressed: ImpressionsType, impressionType: ImpressionsType) {
        binding?.apply {
            // Focus goes to the pressed button, which is filled only when the impression matches
            // it; otherwise both show empty.
            if (likePressed == ImpressionsType.like) {
                likeBtn.requestFocus()
                when (impressionType) {
                    ImpressionsType.like -> {
                        likeBtn.setImage(R.drawable.ic_like_fill)
                        dislikeBtn.setImage(R.drawable.ic_dislike_empty)
                    }

                    else -> {
                        likeBtn.setImage(R.drawable.ic_like_empty)
                        dislikeBtn.setImage(R.drawable.ic_dislike_empty)
                    }
                }

            } else {
                dislikeBtn.requestFocus()
                when (impressionType) {
                    ImpressionsType.dislike -> {
                        likeBtn.setImage(R.drawable.ic_like_empty)
                        dislikeBtn.setImage(R.drawable.ic_dislike_fill_project)
                    }

                    else -> {
                        likeBtn.setImage(R.drawable.ic_like_empty)
                        dislikeBtn.setImage(R.drawable.ic_dislike_empty)
                    }
                }
            }
        }
    }

    private fun markChangeQualityBtn() {
        binding?.apply {
            // The quality button is nullable in this binding, so the icon is set only when it
            // exists.
            btnChangeQuality?.apply {
                setImage(R.drawable.ic_settings_48)
            }
        }
    }

    override fun markFavoriteBtn(inFavorites: Boolean) {
        binding?.apply {
            // Focus moves to the favorite button before its icon is updated.
            favoriteBtn.requestFocus()
            if (inFavorites) {
                favoriteBtn.setImage(R.drawable.favorite_fill_btn_selector)
            } else {
                favoriteBtn.setImage(R.drawable.favorite_empty_btn_selector)
            }
        }
    }

    // With the purchase button gone, the focus chain is rewired to run play/pause, timer bar, then
    // the error button.
    override fun hidePurchaseBtn() {
        binding?.apply {
            turnOffAdvert.setVisibleOrGone(false)
            tvSubscriptionHoldInfo.setVisibleOrGone(false)
            playPauseIv.nextFocusDownId = timerBar.id
            timerBar.nextFocusDownId = errorResponseBtn.id
            timerBar.nextFocusUpId = playPauseIv.id
        }
    }

    private fun setTrackDisclaimerImage(age: Int) {
        trackImage = splashScreenSetting?.getImage(age)
        // Falls back to 3 when no splash settings are set; trackImage is then null.
        trackTimeout = splashScreenSetting?.splashScreenDuration ?: 3
        showTrackDisclaimerImage()
    }

    // Reports false when the binding is null.
    private fun isTrackDisclaimerShowingNow(): Boolean = binding?.splashScreen?.isVisible ?: false

    private fun showTrackDisclaimerImage() {
        // The image is copied before launching, so a later change to trackImage does not affect
        // this display.
        val image: String? = trackImage
        launch(Dispatchers.Main) {
            showDisclaimerTask(image)
        }
    }

    private fun checkInFavorites() {
        var inFavorites = false
        // With no current item, nothing is launched.
        val localItem = currentItem ?: return
        launch {
            withContext(Dispatchers.Main) {
                checkFavoriteTask(inFavorites, localItem)
            }
        }
    }
}
