package ru.lorveren.moretv.modules.player.player.vod.sea

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentPlayerOverlayVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayAutoSwitchBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.extensions.getPxInt
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.prepareAndSetBadge
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlaySwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.types.playercontroller.DisableableRestartWatching
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay

open class VodOverlay<ItemType : VodItem, DelegateType> : AnimatedVodOverlay<ItemType, DelegateType>(),
    KoinComponent,
    KodeinGlobalAware,
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    OverlayWithAutoSwitch,
    OverlaySwitchPlay,
    DisableableRestartWatching,
    HandleSearchAgainBtn,
    TapRewindOverlay
        where DelegateType : BaseComposition<*, *, *>,
              DelegateType : OverlayWithProgress.Delegate,
              DelegateType : Overlay.Delegate,
              DelegateType : FrameLayoutOverlay.Delegate,
              DelegateType : OverlayWithQuality.Delegate,
              DelegateType : OverlayWithAutoSwitch.Delegate,
              DelegateType : OverlayAnalyticsHandler,
              DelegateType : TrackSelector {

    private var isInPictureInPictureMode = false

    private var autoSwitchOverlayShowed = false

    private var autoSwitchBinding: ViewPlayerOverlayAutoSwitchBinding? = null
    private var autoSwitchController: AutoSwitchController? = null

    internal lateinit var binding: FragmentPlayerOverlayVodBinding

    protected val scope = CoroutineScope(context = Dispatchers.Main)

    private fun prepareAutoSwitchState(newState: OverlayViewModel, oldState: OverlayViewModel?) {
        // This is set on every call, even when there is no view or the state has no auto-switch
        // data.
        autoSwitchOverlayShowed = true
        view?.let {
            newState.autoSwitchState?.let { autoSwitchState ->
                if (isInPictureInPictureMode) {
                    binding.autoSwitchOverlay.setVisibleOrGone(false)
                } else {

                    binding.autoSwitchOverlay.setVisibleOrGone(true)

                    changeAutoSwitchDesign(
                        autoSwitchController?.getPosterUrl() != null
                    )
                    autoSwitchBinding?.autoNextBtnText?.text = autoSwitchState.first
                    // A max of 0 means the bar has not been scaled yet, so the scale is fixed once
                    // from the first countdown value, at 100 units per second. For example, 10
                    // seconds gives a max of 1000.
                    if (autoSwitchBinding?.countDownProgressBar?.max == 0) {
                        autoSwitchBinding?.countDownProgressBar?.progress = 0
                        autoSwitchBinding?.countDownProgressBar?.max =
                            autoSwitchState.second.toInt() * 100
                    }
                    // Progress counts up as the countdown falls. With max 1000, 10 seconds left
                    // targets 0 and 9 seconds left targets 100.
                    animateProgressBar(
                        autoSwitchBinding?.countDownProgressBar!!,
                        (autoSwitchBinding?.countDownProgressBar?.max ?: 100) -
                            autoSwitchState.second.toInt() * 100
                    )
                    autoSwitchBinding?.contDownTimerText?.text =
                        autoSwitchState.second.toInt().toString()
                }
            } ?: run {
                binding.autoSwitchOverlay.setVisibleOrGone(false)
            }
        }
    }

    // The animation starts from the bar's current progress, so successive targets continue
    // smoothly instead of jumping.
    private fun animateProgressBar(progressBar: ProgressBar, progressTo: Int) {
        ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, progressTo).apply {
            duration = 1610L
            // A new animator on the same bar and property cancels the one still running, so only
            // the latest target is animated.
            setAutoCancel(true)
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    private fun changeAutoSwitchDesign(withPoster: Boolean) {
        view?.let { v ->
            if (withPoster) {

                autoSwitchBinding?.continueWatching?.background = ResourcesCompat.getDrawable(
                    v.resources,
                    R.drawable.circle_corner_gray_14dp,
                    null
                )

                autoSwitchBinding?.nextProjectPoster?.visibility = View.VISIBLE

                // This runs on the main thread and suspends there while the poster loads, without
                // blocking the thread.
                scope.launch(Dispatchers.Main) {

                    // The badge is sized from the poster width, so wait until the poster is laid out
                    autoSwitchBinding?.nextProjectPoster?.post {
                        val isTablet = binding.autoSwitchOverlay.context?.isTablet()
                        val tvBadgeText = autoSwitchBinding?.tvBadgeText
                        val badge = autoSwitchController?.getAutoSwitch()?.badge
                        val posterWidth =
                            autoSwitchBinding?.nextProjectPoster?.width?.getPxInt()
                        // The badge is shown only when it is valid and the text view, poster width
                        // and tablet flag are all known. Otherwise it is hidden.
                        if (badge?.isValid == true && posterWidth != null && tvBadgeText != null && isTablet != null) {
                            badge.prepareAndSetBadge(tvBadgeText, posterWidth, isTablet)
                            tvBadgeText.setVisibleOrGone(true)
                        } else tvBadgeText?.setVisibleOrGone(false)
                    }

                    // The badge layout is posted before this await, so the badge does not wait for
                    // the poster image to load.
                    autoSwitchBinding?.nextProjectPoster?.setImageDrawable(
                        autoSwitchController?.getPosterDeferred()?.await()
                    )
                }
            } else {
                autoSwitchBinding?.continueWatching?.background = ResourcesCompat.getDrawable(
                    v.resources,
                    R.drawable.circle_corner_gray_14dp,
                    null
                )

                // Without a poster the next button takes the full width, and the poster and badge
                // are hidden.
                val layoutParams = autoSwitchBinding?.autoNextBtn?.layoutParams
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                autoSwitchBinding?.autoNextBtn?.layoutParams = layoutParams

                autoSwitchBinding?.nextProjectPoster?.setVisibleOrGone(false)
                autoSwitchBinding?.tvBadgeText?.setVisibleOrGone(false)
            }
        }
    }
}
