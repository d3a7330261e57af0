package ru.lorveren.moretv.modules.player.player.vod.sea

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.elbenia.mobile.databinding.FragmentPlayerOverlayVodBinding
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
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
import ru.lorveren.moretv.common.modules.player.types.BaseOverlayReactioneer
import ru.lorveren.moretv.common.modules.player.types.playercontroller.DisableableRestartWatching
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController
import ru.lorveren.moretv.common.services.repos.TrackKey
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay

open class VodOverlay<ItemType : VodItem, DelegateType> :
    AnimatedVodOverlay<ItemType, DelegateType>(),
    KoinComponent,
    KodeinGlobalAware,
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    OverlayWithAutoSwitch ,
    OverlaySwitchPlay,
    DisableableRestartWatching,
    HandleSearchAgainBtn,
    TapRewindOverlay
    where DelegateType : BaseComposition<*, *, *>,
          DelegateType : OverlayWithProgress.Delegate,
          DelegateType : Overlay.Delegate,
          DelegateType: FrameLayoutOverlay.Delegate,
          DelegateType: OverlayWithQuality.Delegate,
          DelegateType : OverlayWithAutoSwitch.Delegate,
          DelegateType : TrackSelector,
          DelegateType : OverlayAnalyticsHandler
{

    // The setter replaces the whole view model via setViewModel, keeping every other field through
    // copy.
    override var sizeMode: SizeMode
        set(value) {
            setViewModel(viewModel.copy(sizeMode = value))
        }
        get() = viewModel.sizeMode

    // The size is remembered after the FrameLayoutOverlay handling so it stays available here.
    override fun setVideoSize(size: Size<Int>?) {
        super<FrameLayoutOverlay>.setVideoSize(size)
        frameSize = size
    }

    private var nextTrackDeferred: Deferred<TrackFullInfo?>? = null
    protected var previousTrackDeferred: Deferred<TrackFullInfo?>? = null
    private var autoSwitchController: AutoSwitchController? = null
    private var timer: Timer? = null
    private var autoSwitchConfig: AutoSwitchConfig? = null

    private suspend fun getInfoFromTrack(trackId: Int) =
        getFullInfoRepository().get(TrackKey(trackId)).getOrNull()

    // Every reset below runs before the early returns, so a config without a timer, a non-empty
    // caption or a next track leaves nothing from the previous item behind.
    override fun setAutoSwitchConfig(autoSwitchConfig: AutoSwitchConfig) {
        this.autoSwitchConfig = autoSwitchConfig
        nextTrackDeferred = null
        previousTrackDeferred = null
        autoSwitchController = null
        val autoSwitchTimer = autoSwitchConfig.autoSwitch ?: return
        autoSwitchTimer.caption?.takeIf { it.isNotEmpty() } ?: return
        val linkedNextTrack = autoSwitchConfig.linkedTracks.next ?: return

        // The previous track is fetched only when a next track exists, since the early return
        // above skips it otherwise.
        val linkedPreviousTrack = autoSwitchConfig.linkedTracks.previous
        autoSwitchController = AutoSwitchController(
            autoSwitchTimer
        )

        // The lookup starts now, so showNextTrack usually awaits a request that is already running
        // or done.
        nextTrackDeferred = scope.async { getInfoFromTrack(linkedNextTrack.trackId) }
        previousTrackDeferred = linkedPreviousTrack?.let { scope.async { getInfoFromTrack(it.trackId) } }
    }

    // The timer is cancelled and the overlay hidden before awaiting, so neither can fire or stay
    // visible while the lookup finishes.
    override fun showNextTrack() {
        timer?.cancel()
        binding.autoSwitchOverlay.setVisibleOrGone(false)
        scope.launch {
            // If no next track was prepared or the lookup gave null, nothing switches, but the
            // analytics event below is still sent.
            nextTrackDeferred?.await()?.track?.let { track ->
                setAutoSwitchOverlayShowed(false)
                // The switch is forced onto the main dispatcher whatever dispatcher the scope
                // uses.
                withContext(Dispatchers.Main) {
                    switchToNextTrack(track)
                }
            }
            viewModel.item?.info?.let{info ->
                (delegate).sendEvent(OverlayAnalyticsHandler.OverlayAnalyticsEvent.InitAutoNextEvent(
                    info,
                    viewModel.progress.analyticTimeCursor,
                    autoSwitchConfig?.linkedTracks?.next?.projectId
                ))
            }
        }
    }

    override lateinit var binding: FragmentPlayerOverlayVodBinding

    lateinit var viewModel: OverlayViewModel

    val scope: CoroutineScope

    private var frameSize: Size<Int>? = null
    override val touchReactioneer: BaseOverlayReactioneer


    // Rebuilds the layout inside the parent view group, if the view has one
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        rebuildLayout(view?.parent as? ViewGroup ?: return)
    }

}
