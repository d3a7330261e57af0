package ru.lorveren.moretv.modules.player.player.vod.sea

import android.content.Context
import android.util.AttributeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ContinueWatchingEventsABC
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
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay

// Continue-watching flow: decides whether to show the restart prompt, posts its analytics event
// and runs the countdown timer.
open class VodOverlay<ItemType : VodItem, DelegateType> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AnimatedVodOverlay<ItemType, DelegateType>(context, attrs, defStyleAttr, defStyleRes),
    KoinComponent, KodeinGlobalAware,
    OverlayWithProgress, BlockableOverlay, FrameLayoutOverlay, OverlayWithQuality, OverlayWithAutoSwitch,
    OverlaySwitchPlay, DisableableRestartWatching, HandleSearchAgainBtn, TapRewindOverlay
    where DelegateType : BaseComposition<*, *, *>,
          DelegateType : OverlayWithProgress.Delegate,
          DelegateType : Overlay.Delegate,
          DelegateType : FrameLayoutOverlay.Delegate,
          DelegateType : OverlayWithQuality.Delegate,
          DelegateType : OverlayWithAutoSwitch.Delegate,
          DelegateType : TrackSelector,
          DelegateType : OverlayAnalyticsHandler {

    companion object

    private var continueWatchingJob: Job? = null
    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    internal lateinit var viewModel: OverlayViewModel

    private var stepTimerContinueWatching: Int? = null
    private var isRestartWatchingEnabled = false

    private suspend fun showContinueWatching(item: VodItem?) {
        val isContentReallyHasView = (item?.info?.track?.view?.stopTime ?: 0) > 0
        // The prompt needs the feature enabled and a saved stop time above zero; a null item or
        // missing track counts as zero. A stored step of 10 means the countdown already ran out,
        // so the prompt is not shown again.
        isShowRestartWatching = isRestartWatchingEnabled && isContentReallyHasView && !(stepTimerContinueWatching == 10)

        if (!isShowRestartWatching) return

        // The SHOW event is posted only while the overlay is not blocked, but the prompt and timer
        // still start when it is blocked.
        if (!viewModel.isBlocked()) {
            getAnalyticService().post(
                ContinueWatchingEventsABC(
                    ContinueWatchingEventsABC.Companion.ContinueWatchingEventsType.SHOW
                )
            )
        }

        // View changes are switched to Main because the overlay's scope runs on Dispatchers.IO.
        withContext(Dispatchers.Main) {
            handleContinueWatchingVisibility(isTimerMode = true)
        }
        // A null step starts from 0, and an earlier step resumes the countdown from where it
        // stopped.
        startContinueWatchingTimer(this, stepTimerContinueWatching)
    }

    // Counts the prompt's seconds from the given step up to 10, pausing while the overlay is blocked.
    private suspend fun startContinueWatchingTimer(overlay: VodOverlay<ItemType, DelegateType>, initialStep: Int?) {
        var int = initialStep ?: 0
        if (int >= (10 + 1))
            return
        // Each step waits one second first, so from 0 the timer expires after about 11 seconds.
        delay(1000)
        while (true) {
            overlay.stepTimerContinueWatching = int
            // While blocked, the step is kept and the timer restarts from it, checking again every
            // second without counting.
            if (overlay.viewModel.isBlocked()) {
                startContinueWatchingTimer(overlay, overlay.stepTimerContinueWatching)
                return
            }

            // Expiry runs on Main and then cancels the stored continue-watching job.
            if (int == 10) {
                withContext(Dispatchers.Main) {
                    handleTimerExpired(overlay)
                }
                overlay.continueWatchingJob?.cancel()
                return
            }

            int++
            if (int >= (10 + 1))
                return
            delay(1000)
        }
    }
}
