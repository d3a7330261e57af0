package ru.lorveren.moretv.modules.player.player.vod.sea

import android.util.Log
import com.elbenia.mobile.databinding.FragmentPlayerOverlayVodBinding
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dorrara.mediatagsdk.MediatagEvent
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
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
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapCountingView
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlayImpl

open class VodOverlay<ItemType: VodItem, DelegateType>: AnimatedVodOverlay<ItemType, DelegateType>(),
    KoinComponent, KodeinGlobalAware,
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    OverlayWithAutoSwitch,
    OverlaySwitchPlay,
    DisableableRestartWatching,
    HandleSearchAgainBtn,
    TapRewindOverlay
        where DelegateType: BaseComposition<*, *, *>,
              DelegateType: OverlayWithProgress.Delegate,
              DelegateType: Overlay.Delegate,
              DelegateType: FrameLayoutOverlay.Delegate,
              DelegateType: OverlayWithQuality.Delegate,
              DelegateType: OverlayWithAutoSwitch.Delegate,
              DelegateType: TrackSelector,
              DelegateType: OverlayAnalyticsHandler {

    protected lateinit var binding: FragmentPlayerOverlayVodBinding
    // Immutable snapshot, replaced through copy(). It starts active, buffering and minified, with
    // no item.
    data class OverlayViewModel(
        val activeness: OverlayActiveness = OverlayActiveness.Active(true),
        val brightControlState: ControlState = ControlState(),
        val volumeControlState: ControlState = ControlState(),
        val isBlocked: Boolean = false,
        val fillType: FillType = FillType.FILL,
        val mode: SizeMode = SizeMode.MINIFIED,
        val state: PlaybackState = PlaybackState.BUFFERING,
        val item: VodItem? = null,
        val progress: PlaybackProgress = PlaybackProgress(),
        val autoSwitchState: Pair<String, Int>? = null
    )

    lateinit var scope: CoroutineScope
    private val tapRewindDelegate: TapRewindOverlayImpl = TapRewindOverlayImpl()
    private var isInPictureInPictureMode = false
    private var dorraraAdTimer: Timer? = null
    private var isRestartWatchingEnabled = true
    private var viewModel = OverlayViewModel()
    var currentAdTime = 0L

    override fun TapCountingView.bind(step: Int, callback: (TapRewindOverlayImpl.TapTypeAction) -> Unit) {
        // Runs the delegate's extension with this view as receiver, so taps on the view reach the
        // given callback.
        tapRewindDelegate.run { this@bind.bind(step, callback) }
    }

    private fun resetProgress() {
        // Seeks to the very start, position 0.0.
        delegate.seekTo(0.0)
    }

    override fun disableRestartWatching() {
        // Nothing in this class sets the flag back to true.
        isRestartWatchingEnabled = false
    }

    override fun enableSearchAgain(isSearchAgain: Boolean) {
        setSearchAgain(isSearchAgain)
    }

    suspend fun updatePipMode(isInPictureInPictureMode: Boolean) {
        this.isInPictureInPictureMode = isInPictureInPictureMode
        // The flag is stored before switching to the main thread, so it is set even when the view
        // is gone. View and binding work then runs on the main thread.
        withContext(Dispatchers.Main) {
            if (view != null) { // we can reference such flag since all our overlays extends Fragment
                if (isInPictureInPictureMode) {
                    hideOverlay()
                    setViewModel(viewModel.copy(activeness = OverlayActiveness.Inactive))
                } else {
                    setViewModel(viewModel.copy(activeness = OverlayActiveness.Active(true)))
                    // This reads binding, which is only reached while the view exists. Hiding and
                    // the inactive state apply in the opposite order when entering
                    // picture-in-picture.
                    showOverlayWithAnimation(binding.clickHolder)
                }
            }
        }
    }

    private fun sendAdFinishDorraraEvent() {
        Log.d(
            "dorrara_event", "VodOverlay" +
                " sendAdFinishDorraraEvent.\ntrackMorpheusId: advContentId\neventTimestamp: $currentAdTime\n" +
                "type: STOP"
        )

        // scope is lateinit and must be assigned before this runs, or the access throws. The
        // network send goes to the IO dispatcher.
        scope.launch(Dispatchers.IO) {
            // currentAdTime is read when this coroutine runs, so it can differ from the value
            // logged above if it changes in between.
            getDorraraService().sendEventSafely("advContentId", currentAdTime, MediatagEvent.ViewTypes.STOP)
        }
    }

    fun stopAdDorraraTimer() {
        // A cancelled Timer accepts no new tasks, so the reference is dropped as well. Calling
        // this with no timer does nothing.
        dorraraAdTimer?.cancel()
        dorraraAdTimer = null
    }
}
