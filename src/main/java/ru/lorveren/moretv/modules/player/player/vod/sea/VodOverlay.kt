package ru.lorveren.moretv.modules.player.player.vod.sea

import android.media.AudioManager
import android.view.LayoutInflater
import com.elbenia.mobile.databinding.FragmentPlayerOverlayVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayAutoSwitchBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayControlsVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayProgressBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlaySplashScreenVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayToolbarVodBinding
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.common.eventbus.AppEvent
import ru.lorveren.moretv.common.eventbus.EventBus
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
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.BaseOverlayReactioneer
import ru.lorveren.moretv.common.modules.player.types.ControlState
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.playercontroller.DisableableRestartWatching
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.dorrara.DorraraService
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.tools.PlayerActions
import ru.lorveren.moretv.modules.player.player.tools.PlayerAdditionalActionsDialogController
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.SwipeControlReactioneer
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlayImpl
import ru.lorveren.moretv.modules.player.player.vod.VodOverlayRootView
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

/**
 * Video-on-demand player overlay; tap-to-rewind behaviour comes from a TapRewindOverlayImpl built
 * on the same delegate.
 */
open class VodOverlay<ItemType : VodItem, DelegateType>(delegate: DelegateType) :
    AnimatedVodOverlay<ItemType, DelegateType>(delegate), KoinComponent, KodeinGlobalAware,
    OverlayWithProgress, BlockableOverlay, FrameLayoutOverlay, OverlayWithQuality,
    OverlayWithAutoSwitch, OverlaySwitchPlay,
    DisableableRestartWatching, HandleSearchAgainBtn,
    TapRewindOverlay by TapRewindOverlayImpl(delegate)
        where DelegateType : BaseComposition<*, *, *>,
              DelegateType : OverlayWithProgress.Delegate,
              DelegateType : Overlay.Delegate,
              DelegateType : FrameLayoutOverlay.Delegate,
              DelegateType : OverlayWithQuality.Delegate,
              DelegateType : OverlayWithAutoSwitch.Delegate,
              DelegateType : TrackSelector,
              DelegateType : OverlayAnalyticsHandler {

    /**
     * Handles to running coroutines, kept so they can be cancelled; null when not started.
     */
    private var activenessJob: Job? = null
    private var autoSwitchBinding: ViewPlayerOverlayAutoSwitchBinding? = null
    private var autoSwitchConfig: AutoSwitchConfig? = null
    private var autoSwitchController: AutoSwitchController? = null
    /**
     * Records whether the auto-switch view has been shown, starting as false.
     */
    private var autoSwitchOverlayShowed = false
    private var brightControlStateJob: Job? = null
    private var continueWatchingJob: Job? = null
    private var controlsBinding: ViewPlayerOverlayControlsVodBinding? = null
    /**
     * Ad playback time, starting at zero before any ad runs.
     */
    internal var currentAdTime = 0L
    private var eventShowPromoJob: Job? = null
    private var frameSize: Size<Int>? = null
    internal var inFavourites = false
    private var isAdStarted = false
    private var isInPictureInPictureMode = false
    private var isSeeking = false
    private var dorraraAdTimer: Timer? = null
    /**
     * Filled with pending lookups of the neighbouring tracks' full info; null while no lookup has
     * started.
     */
    private var nextTrackDeferred: Deferred<TrackFullInfo>? = null
    private var previousTrackDeferred: Deferred<TrackFullInfo>? = null
    private var progressBinding: ViewPlayerOverlayProgressBinding? = null
    /**
     * Null until a project is known.
     */
    private var projectId: Int? = null
    internal var splashScreenBinding: ViewPlayerOverlaySplashScreenVodBinding? = null
    /**
     * Null while no continue-watching countdown is running.
     */
    private var stepTimerContinueWatching: Int? = null
    private var timer: Timer? = null
    private var toolbarBinding: ViewPlayerOverlayToolbarVodBinding? = null
    internal var trackDisclaimerShown = false
    private var volumeControlStateJob: Job? = null

    /**
     * Inflated eagerly during construction, so the context must already be available;
     * overlayBaseView later returns this root.
     */
    internal val binding = FragmentPlayerOverlayVodBinding.inflate(LayoutInflater.from(context))

    override val overlayBaseView: VodOverlayRootView by lazy { binding.root }

    /**
     * Repositories and services come from Kodein, except the Dorrara service, which comes from
     * Koin.
     */
    private val fullInfoRepository: TrackFullInfoRepository by instance()

    private val favouritesRepository: FavoritesRepository by instance()
    private val userService: UserService by instance()
    private val audioManager: AudioManager by instance()
    private val purchaseService: PurchaseService by instance()
    internal val eventBus: EventBus by instance()
    private val preferencesStorageRepository: PreferencesStorageRepository by instance()
    private val dorraraService: DorraraService by inject()


    /**
     * SupervisorJob keeps one failed child, such as the settings load or the picture-in-picture
     * listener, from cancelling the other jobs in this scope.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    )

    /**
     * Restart watching is enabled until something disables it.
     */
    private var isRestartWatchingEnabled = true

    companion object {
        const val DEFAULT_BRIGHTNESS = 10
        const val DEFAULT_MAX_BRIGHTNESS = 20
        private const val RESTART_WATCHING_FINAL_COUNT = 10
        const val AD_MORHEUS_ID = "advContentId"
    }

    internal var splashScreenSetting: SplashScreenSettings? = null

    init {
        scope.launch {
            // Loaded asynchronously, so splashScreenSetting stays null until this finishes and
            // readers must handle null.
            splashScreenSetting = preferencesStorageRepository.getSplashScreenSettings()
        }
    }

    // Follows picture-in-picture mode changes published on the event bus
    private var eventPIPModeJob: Job? = eventBus.events
        .filterIsInstance<AppEvent.PictureInPictureModeChanged>()
        .map { it.isInPictureInPictureMode }
        .onEach { isInPictureInPictureMode = it }
        .launchIn(scope)

    /**
     * Builds a new AdOverlayCustom on every call and throws if the overlay has no view yet, so
     * call it only after the view exists.
     */
    private val adViewOverlay: () -> AdOverlayCustom = {
        AdOverlayCustom(view?.context ?: throw Exception())
    }

    /**
     * Volume control starts at the current and maximum music-stream volume; brightness starts at
     * 10 out of 20.
     */
    internal var viewModel = OverlayViewModel(
        orientation = currentOrientation,
        progressControllerState = ControlState(
            false,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        ),
        brightnessControllerState = ControlState(false, DEFAULT_MAX_BRIGHTNESS, DEFAULT_BRIGHTNESS),
    )

    private val additionalActionController = object : PlayerAdditionalActionsDialogController() {

        override fun selectAction(action: PlayerActions) {
            when (action) {
                is PlayerActions.Fill -> {
                    // The overlay's own model records the chosen fill type alongside the request
                    // to the delegate.
                    viewModel = viewModel.copy(fillType = FillType.FILL)
                    delegate.requestFillType(FillType.FILL)
                }
                is PlayerActions.Fit -> {
                    viewModel = viewModel.copy(fillType = FillType.FIT)
                    delegate.requestFillType(FillType.FIT)
                }
                is PlayerActions.OpenQualityDialog -> {
                    showQualityDialog(delegate.getQualityList())
                }
                is PlayerActions.SetQuality -> {
                    delegate.requestQuality(action.quality)
                }
                is PlayerActions.PictureInPicture -> {
                    // Runs in the overlay scope off the caller's thread, so selectAction returns
                    // before the picture-in-picture action finishes.
                    scope.launch(Dispatchers.IO) { pictureInPictureAction(this@VodOverlay) }
                }
            }
        }

        // The overlay stays active while the dialog is open, with the flag set to false; closing
        // the dialog sets it back to true.
        override fun onDialogShow() {
            this@VodOverlay.setActiveness(OverlayActiveness.Active(false))
        }

        override fun onDialogClose() {
            this@VodOverlay.setActiveness(OverlayActiveness.Active(true))
        }

        // The dialog gets the quality list from the delegate each time it asks, not a stored copy.
        override fun allowedQualitiesList() = delegate.getQualityList()

        override fun videoResolution(): Int? = delegate.videoResolution
    }

    /**
     * Swipe gestures on the overlay are handled by this reactioneer, which is given the overlay
     * itself.
     */
    private val touchReactioneer: BaseOverlayReactioneer = SwipeControlReactioneer(this)
}
