package ru.lorveren.moretv.modules.player.player.vod.sea

import android.view.View
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentPlayerOverlayVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayAutoSwitchBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayControlsVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayProgressBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayToolbarVodBinding
import com.github.debop.kodatimes.millis
import com.google.android.exoplayer2.ui.TimeBar
import java.util.Timer
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ContinueWatchingEventsABC
import ru.lorveren.moretv.common.analytics.appmetrica.events.SwitchOrientationClickEvent
import ru.lorveren.moretv.common.extensions.getStatusBarHeight
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.getCutoutPaddingLeftAndRight
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.AutoSwitchConfig
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlaySwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.playercontroller.DisableableRestartWatching
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlayImpl
import ru.lorveren.moretv.ui.customview.IconByPercent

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
    HandleSearchAgainBtn, TapRewindOverlay
    where
    DelegateType : BaseComposition<*, *, *>,
    DelegateType : OverlayWithProgress.Delegate,
    DelegateType : Overlay.Delegate,
    DelegateType : FrameLayoutOverlay.Delegate,
    DelegateType : OverlayWithQuality.Delegate,
    DelegateType : OverlayWithAutoSwitch.Delegate,
    DelegateType : TrackSelector,
    DelegateType : OverlayAnalyticsHandler {

    private var autoSwitchBinding: ViewPlayerOverlayAutoSwitchBinding? = null
    private var autoSwitchConfig: AutoSwitchConfig? = null
    private var controlsBinding: ViewPlayerOverlayControlsVodBinding? = null
    private var isSeeking = false
    private var progressBinding: ViewPlayerOverlayProgressBinding? = null
    private var timer: Timer? = null
    private var toolbarBinding: ViewPlayerOverlayToolbarVodBinding? = null
    internal lateinit var binding: FragmentPlayerOverlayVodBinding

    companion object;

    override fun setUpView(contentView: View) {
        setupOptionContainerType(contentView)

        overlayBaseView.restartWatchingButton?.setOnClickListener {
            /**
             * аналитика для continueWatching
             */
            analyticService.post(
                ContinueWatchingEventsABC(ContinueWatchingEventsABC.Companion.ContinueWatchingEventsType.START)
            )
            // Restarting resets progress and hides the continue-watching button.
            resetProgress()
            handleContinueWatchingVisibility(false)
        }
        // Bindings that are still null at this point get no listeners.
        autoSwitchBinding?.continueWatching?.apply {
            setOnClickListener {
                delegate.sendEvent(
                    OverlayAnalyticsHandler
                        .OverlayAnalyticsEvent
                        .CancelAutoNextEvent(
                            viewModel.item?.info!!,
                            viewModel.progress.analyticTimeCursor,
                            autoSwitchConfig?.linkedTracks?.next?.projectId
                        )
                )
                // The countdown is cancelled before the prompt is cleared so a pending tick cannot
                // run after it is gone.
                timer?.cancel()
                setViewModel(viewModel.copy(autoSwitchProgress = null))
                delegate.setAutoSwitchDisplayed(false)
                delegate.showCredits()
            }
        }
        autoSwitchBinding?.autoNextBtn?.apply {
            setOnClickListener {
                viewModel.item?.info?.let { info ->
                    delegate.sendEvent(
                        OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickAutoNextEvent(
                            info, viewModel.progress.analyticTimeCursor,
                            autoSwitchConfig?.linkedTracks?.next?.projectId
                        )
                    )
                }
                // Both auto-switch buttons cancel the timer, clear autoSwitchProgress and report
                // the prompt hidden. This one then switches to the next track instead of showing
                // credits.
                timer?.cancel()
                setViewModel(viewModel.copy(autoSwitchProgress = null))
                delegate.setAutoSwitchDisplayed(false)
                // The switch is marked as user-initiated.
                delegate.switchTrack(Interactive.user)
                delegate.trackIsOverOnWatchNext()
                showNextTrack()
            }
        }
        controlsBinding?.playBtn?.setOnClickListener {
            delegate.play()
        }
        controlsBinding?.pauseBtn?.setOnClickListener {
            delegate.pause(true)
        }
        binding.optionContainer.overlayOptionBinding.switchOrientationOption.setOnClickListener {
            // Only MINIFIED expands; every other mode, including EXPANDED, goes to MINIFIED.
            delegate.requestSizeMode(
                if (viewModel.mode == SizeMode.MINIFIED)
                    SizeMode.EXPANDED
                else SizeMode.MINIFIED
            )
            analyticService.post(SwitchOrientationClickEvent())
        }
        binding.optionContainer.overlayOptionBinding.seriesListOption.setOnClickListener {
            // Playback pauses before the episode list opens. The analytics event goes to any
            // delegate, but only a VodComposition delegate shows the list.
            delegate.pause()
            viewModel.item?.info?.let { info ->
                (delegate as OverlayAnalyticsHandler).sendEvent(
                    OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickEpisodeListEvent(
                        info, viewModel.progress.analyticTimeCursor
                    )
                )
                (delegate as? VodComposition)?.showEpisodeListScreen(
                    info,
                    viewModel.progress.analyticTimeCursor
                )
            }
        }
        binding.optionContainer.overlayOptionBinding.nextEpisodeOption.setOnClickListener {
            // The event carries the next trackId, while the auto-switch events carry the next
            // projectId.
            viewModel.item?.info?.let { info ->
                delegate.sendEvent(
                    OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickNextSeriesEvent(
                        info, viewModel.progress.analyticTimeCursor,
                        autoSwitchConfig?.linkedTracks?.next?.trackId
                    )
                )
            }
            onNextClick()
        }
        progressBinding?.progressBar?.apply {
            addListener(object : TimeBar.OnScrubListener {
                override fun onScrubMove(timeBar: TimeBar, position: Long) {
                    // The cutout padding is subtracted so the label stays inside the visible part
                    // of the bar in landscape.
                    val widthOfBar =
                        (progressBinding?.progressBar?.width ?: 0) - binding.playTimeBack.getCutoutPaddingLeftAndRight()
                    progressBinding?.scrubberPositionTimeText?.text = humanReadableTimeInterval(position.millis())
                    val widthOfText = (progressBinding?.scrubberPositionTimeText?.width ?: 0) / 2

                    // вычисляем на какой позиции у нас слайдер
                    val positionOfSlider =
                        (widthOfBar - widthOfText).toFloat() / viewModel.progress.contentDuration * position / 1000F

                    // This keeps the time label from running past the right end of the bar.
                    // Positions beyond that leave the label and views as they were.
                    if (positionOfSlider <= widthOfBar - widthOfText) {
                        progressBinding?.scrubberPositionTimeText?.x =
                            positionOfSlider
                        progressBinding?.scrubberPositionTimeText?.visibility = View.VISIBLE
                        // While scrubbing, the duration, options, controls and top bar are hidden
                        // and the spinner is shown. onScrubStop puts them back.
                        progressBinding?.durationText?.visibility = View.INVISIBLE
                        progressBinding?.secondarySpinner?.visibility = View.VISIBLE
                        subscriptionLayout?.visibility = View.GONE
                        binding.optionContainer.visibility = View.INVISIBLE
                        binding.controlsContainer.visibility = View.INVISIBLE
                        binding.topControls.visibility = View.INVISIBLE
                    } else {
                        return
                    }
                }

                override fun onScrubStart(timeBar: TimeBar, position: Long) {
                    // Activeness stays Active(false) for the whole scrub and is set to
                    // Active(true) when the scrub ends.
                    setActiveness(OverlayActiveness.Active(false))
                }

                override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                    // Activeness is restored before the canceled check, so a canceled scrub still
                    // re-enables it.
                    setActiveness(OverlayActiveness.Active(true))
                    if (canceled) {
                        return
                    }
                    // The scrub position is in milliseconds, while seekTo takes seconds.
                    delegate.seekTo(position / 1000.0)
                    progressBinding?.secondarySpinner?.visibility = View.INVISIBLE
                    progressBinding?.durationText?.visibility = View.VISIBLE
                    // The subscription banner shows unless there is an active subscription that is
                    // not on hold; no subscription counts as inactive.
                    val activeSubscription = purchaseService.activeSubscription
                    val subscriptionActive =
                        if (activeSubscription != null) {
                            !activeSubscription.isHold
                        } else {
                            false
                        }
                    subscriptionLayout?.setVisibleOrGone(!subscriptionActive)
                    progressBinding?.scrubberPositionTimeText?.visibility = View.INVISIBLE
                    binding.optionContainer.visibility = View.VISIBLE
                    binding.controlsContainer.visibility = View.VISIBLE
                    binding.topControls.visibility = View.VISIBLE
                }
            })
        }

        toolbarBinding?.moreBtn?.let {
            it.setOnClickListener {
                this.additionalActionController.showDialogAt(viewModel.fillType)
            }
        }

        controlsBinding?.skipBackward?.apply {
            // A backward step of 15 s, against 30 s forward.
            bind(-15) { tap ->
                if (tap is TapRewindOverlayImpl.TapTypeAction.Ticked) {
                    isSeeking = true
                    setActiveness(OverlayActiveness.Active(true))
                    controlsBinding?.backwardText?.text = "- ${tap.skipTime} сек"
                    // A Ticked tap only previews the target on the bar; the player seeks once, in
                    // the else branch, by the accumulated skipTime. For example, playback 120 s
                    // and diff 15 preview at 105 s, which is 105000 ms on the bar.
                    val newPosition = viewModel.progress.playbackPosition - tap.diff
                    progressBinding?.progressBar?.setPosition(newPosition.toLong() * 1000)
                    // аналитика
                    viewModel.item?.let {
                        if (it.info != null) {
                            delegate.sendEvent(
                                OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickBackward(
                                    it.info!!, viewModel.progress.analyticTimeCursor
                                )
                            )
                        }
                    }
                } else {
                    isSeeking = false
                    controlsBinding?.backwardText?.text = ""
                    delegate.skip(tap.skipTime)
                }
            }
        }
        controlsBinding?.skipForward?.apply {
            bind(30) { tap ->
                if (tap is TapRewindOverlayImpl.TapTypeAction.Ticked) {
                    isSeeking = true
                    setActiveness(OverlayActiveness.Active(true))
                    controlsBinding?.forwardText?.text = "+ ${tap.skipTime} сек"
                    // This mirrors the backward preview with the diff added. Neither value is
                    // clamped to the content bounds here.
                    val newPosition = viewModel.progress.playbackPosition + tap.diff
                    progressBinding?.progressBar?.setPosition(newPosition.toLong() * 1000)
                    viewModel.item?.let {
                        if (it.info != null) {
                            delegate.sendEvent(
                                OverlayAnalyticsHandler.OverlayAnalyticsEvent.ClickForward(
                                    it.info!!, viewModel.progress.analyticTimeCursor
                                )
                            )
                        }
                    }
                } else {
                    isSeeking = false
                    controlsBinding?.forwardText?.text = ""
                    delegate.skip(tap.skipTime)
                }
            }
        }

        binding.optionContainer.overlayOptionBinding.favoriteOption.setOnClickListener {
        }


        // This runs after every listener is attached so the first render uses the wired views.
        visualizeState(viewModel)
        // if mode vertical -> set statusBarPadding
        if (getCurrentOrientation() == SizeMode.MINIFIED) binding.topControls.setPadding(
            0, contentView.context.getStatusBarHeight(), 0,
            0
        ) else binding.topControls.setPadding(
            0,
            24.getDp(), 0, 0
        )
        binding.volumeControl.setIconsByPercent(
            listOf(
                IconByPercent(0, R.drawable.ic_volume_off),
                IconByPercent(39, R.drawable.ic_volume_low),
                IconByPercent(100, R.drawable.ic_volume_high)
            )
        )
        changePromoView()
    }
}
