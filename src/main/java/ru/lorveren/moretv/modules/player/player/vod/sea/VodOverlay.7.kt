package ru.lorveren.moretv.modules.player.player.vod.sea

import android.content.res.Configuration
import android.view.View
import com.elbenia.mobile.databinding.FragmentPlayerOverlayVodBinding
import com.google.firebase.perf.FirebasePerformance
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.models.AutoSwitchConfig
import ru.lorveren.moretv.common.models.SplashScreenSettings
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlaySwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.ControlState
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.modules.player.types.playercontroller.DisableableRestartWatching
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay

open class VodOverlay<ItemType : VodItem, DelegateType>: AnimatedVodOverlay<ItemType, DelegateType>(), KoinComponent,
    KodeinGlobalAware, OverlayWithProgress, BlockableOverlay, FrameLayoutOverlay, OverlayWithQuality,
    OverlayWithAutoSwitch, OverlaySwitchPlay, DisableableRestartWatching, HandleSearchAgainBtn,
    TapRewindOverlay
    where DelegateType : BaseComposition<*, *, *>, DelegateType : OverlayWithProgress.Delegate,
          DelegateType : Overlay.Delegate, DelegateType : FrameLayoutOverlay.Delegate,
          DelegateType : OverlayWithQuality.Delegate, DelegateType : OverlayWithAutoSwitch.Delegate,
          DelegateType : TrackSelector, DelegateType : OverlayAnalyticsHandler {

    internal lateinit var binding: FragmentPlayerOverlayVodBinding

    internal lateinit var viewModel: OverlayViewModel
    private var activenessJob: Job? = null
    internal var splashScreenSetting: SplashScreenSettings? = null

    internal lateinit var scope: CoroutineScope

    private var isSeeking = false
    private var autoSwitchController: AutoSwitchController? = null
    private var autoSwitchConfig: AutoSwitchConfig? = null
    private var timer: Timer? = null

    private var isAdStarted: Boolean = false
    private var nextTrackDeferred: Deferred<TrackFullInfo?>? = null

    // The promo layout is hidden for an active (not held) subscription or while the overlay is hidden;
    // outside of landscape tablets it is also hidden while restart watching is shown.
    private fun changePromoView() {
        val activeSubscription = purchaseService.activeSubscription
        val hasActiveSubscription = activeSubscription != null && !activeSubscription.isHold
        val hidePromo = if (context.isLandscape() && context.isTablet()) {
            hasActiveSubscription || !isShowOverlay
        } else {
            hasActiveSubscription || !isShowOverlay || isShowRestartWatching
        }
        subscriptionLayout?.visibility = if (hidePromo) View.GONE else View.VISIBLE
    }

    private fun onNextClick() {
        val trace = FirebasePerformance.startTrace("VodOverlay.selectTrack()")
        scope.launch {
            // Nothing is selected if there is no pending next-track lookup or it resolves to null.
            val track = nextTrackDeferred?.await()?.track ?: return@launch
            (delegate.playerContext as? TrackSelector)?.selectTrack(track = track)
        }
        trace.stop()
    }

    internal var trackDisclaimerShown = false

    override var activeness: OverlayActiveness
        get() = viewModel.activeness
        set(value) {
            // Any pending auto-hide is cancelled first, so only the most recent Active value with
            // autoHide can schedule a hide.
            activenessJob?.cancel()
            activenessJob = null
            viewModel = viewModel.copy(activeness = value)
            if (value is OverlayActiveness.Active && value.autoHide) {
                activenessJob = scope.launch(Dispatchers.Main) {
                    delay(2000L)
                    // Assigns viewModel directly rather than through this setter, so the hide does
                    // not cancel or reschedule itself.
                    viewModel = viewModel.copy(activeness = OverlayActiveness.Inactive)
                }
            }
        }

    override var brightControlState: ControlState
        get() = viewModel.brightControlState
        set(value) {
            viewModel = viewModel.copy(brightControlState = value)
        }
    override var volumeControlState: ControlState
        get() = viewModel.volumeControlState
        set(value) {
            viewModel = viewModel.copy(volumeControlState = value)
        }

    override fun changeFillType(fillType: FillType) {
        // Fill type changes are ignored in MINIFIED mode, and an unchanged value is not
        // re-requested from the delegate.
        if (viewModel.mode==SizeMode.MINIFIED||viewModel.fillType==fillType)return
        viewModel = viewModel.copy(fillType = fillType)
        delegate.requestFillType(fillType)
    }

    private fun getCurrentOrientation(): SizeMode {
        val currentOrientationId = context.activity()?.resources?.configuration?.orientation
        // Only landscape counts as EXPANDED; portrait, undefined or no activity all map to
        // MINIFIED.
        return when (currentOrientationId) {
            Configuration.ORIENTATION_LANDSCAPE -> SizeMode.EXPANDED
            else -> SizeMode.MINIFIED
        }
    }

    override fun blockOverlay() {
        viewModel = viewModel.copy(isBlocked = true)
    }

    override fun unblockOverlay(isAdFinishedEvent: Boolean) {
        viewModel = viewModel.copy(isBlocked = false)
        scope.launch(Dispatchers.Main) {
            // The view may be gone by the time this runs on Main; then nothing is paused or
            // hidden.
            val currentView = view ?: return@launch
            delegate.pause()
            hideOverlayWithAnimation(binding.clickHolder)
            activeness = OverlayActiveness.Inactive
            setTrackDisclaimer(currentView)
        }
        // The finish event is sent only for an ad-finished unblock after an ad was marked as
        // started.
        if(isAdFinishedEvent && isAdStarted){
            stopAdDorraraTimer()
            sendAdFinishDorraraEvent()
        }
    }

    private fun setTrackDisclaimer(currentView: View?) {
        // Without an item there is no age to pick a disclaimer for; a missing splash setting gives
        // a null disclaimer.
        val item = viewModel.item ?: return
        val disclaimer = splashScreenSetting?.getImage(item.info.project.minAge)
        currentView?.let {
            scope.launch(Dispatchers.Main) {
                showTrackDisclaimer(disclaimer = disclaimer, vodOverlay = this@VodOverlay)
            }
        }
    }

    override fun set(item: ItemType) {
        // Resetting this lets the disclaimer show again for the new item; Active(true) then
        // auto-hides after 2 s.
        trackDisclaimerShown = false
        viewModel = viewModel.copy(item = item)
        activeness = OverlayActiveness.Active(true)
        setupOptionContainerType(view)
    }

    override fun setPlaybackState(state: PlaybackState) {
        viewModel = viewModel.copy(playbackState = state)
    }

    // Progress is stored before the seeking check, so playbackPosition stays current even while
    // seeking or when there is no auto-switch controller.
    override fun setPlaybackPosition(progress: PlaybackProgress) {
        viewModel = viewModel.copy(progress = progress)
        if (isSeeking) return
        val controller = autoSwitchController ?: return

        // The countdown starts only before the end of content and when the controller says this
        // position shows auto-switch; at or past the end it is not started.
        if ((progress.playbackPosition < progress.contentDuration) && (controller.isShowAutoSwitch(
                progress.playbackPosition
            ))
        ) {
            delegate.setAutoSwitchDisplayed(true)
            val autoSwitchTimeLeft = controller.countdown
            // These Ref holders are handed to CountdownTask, which shares the remaining seconds
            // and the timer reference with this method.
            val currentTimeSec = Ref.IntRef()
            currentTimeSec.element = autoSwitchTimeLeft
            val timer = Ref.ObjectRef<Timer?>()
            val countdownTimer = Timer(false)
            // First tick runs at once, then every 1000 ms; Timer(false) runs its thread as a
            // non-daemon thread.
            countdownTimer.schedule(CountdownTask(currentTimeSec, timer, this@VodOverlay, controller), 0L, 1000L)
            timer.element = countdownTimer

            scope.launch(Dispatchers.Main) {
                showAutoSwitchCountdown(
                    currentTimeSec = currentTimeSec.element,
                    vodOverlay = this@VodOverlay,
                    autoSwitchController = controller
                )
            }

            // timer.element was assigned just above, so this throw is not reached.
            this.timer = timer.element ?: throw UninitializedPropertyAccessException("timer")

        } else if (progress.playbackPosition >= progress.contentDuration) {
            // At or past the end, auto-switch counts as displayed only when a next linked track is
            // configured.
            delegate.setAutoSwitchDisplayed(autoSwitchConfig?.linkedTracks?.next != null)
        }
    }

    override val playbackPosition: PlaybackProgress
        get() = viewModel.progress

}
