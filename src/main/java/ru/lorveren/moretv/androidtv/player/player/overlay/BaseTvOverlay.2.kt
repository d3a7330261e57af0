package ru.lorveren.moretv.androidtv.player.player.overlay

import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlayImpl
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
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableAdditionalControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableContinueWatchingControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideblePurchaseBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleFavoriteBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleLikeBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.playercontrolstv.presentation.state.DpadLongPressState

/**
 * Base for TV playback overlays. TapRewindOverlay is delegated to a TapRewindOverlayImpl built
 * from the same delegate passed to BaseOverlay.
 */
abstract class BaseTvOverlay<ItemType : VodItem, DelegateType>(delegate: DelegateType) :
    BaseOverlay<ItemType, DelegateType>(delegate),
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    TimeBarDelegate,
    HideblePurchaseBtn,
    MarkebleFavoriteBtn,
    MarkebleLikeBtn,
    OverlaySwitchPlay,
    HideableAdditionalControls,
    HideableContinueWatchingControls,
    OverlayWithAutoSwitch,
    PlayerWithAds,
    KodeinGlobalAware,
    KoinComponent,
    CoroutineScope,
    TapRewindOverlay by TapRewindOverlayImpl(delegate),
    HandleSearchAgainBtn,
    OverlayTrackSelector
        where  DelegateType : BaseComposition<*, *, *>,
               DelegateType : OverlayWithProgress.Delegate,
              DelegateType : Overlay.Delegate,
              DelegateType : FrameLayoutOverlay.Delegate,
              DelegateType : OverlayWithQuality.Delegate,
              DelegateType : OverlayWithAutoSwitch.Delegate,
              DelegateType : TrackSelector,
              DelegateType : PlayerWithAds.Delegate,
              DelegateType : ProgressSelector
{
    // Holds the default PlaybackProgress until the first update.
    private var currentProgress: PlaybackProgress = PlaybackProgress()

    private var rewindPeriod: Int = 30

    private var currentState: PlaybackState = PlaybackState.IDLE

    // Resolved on first access. The init block reads preferencesStorageRepository, eventBus and
    // playerControlsHelper, so these must be bound before construction.
    private val trackFullInfoRepository: TrackFullInfoRepository by instance()

    private val favoritesRepository: FavoritesRepository by instance()

    private val impressionsRepository: ImpressionsRepository by instance()

    private val preferencesStorageRepository: PreferencesStorageRepository by instance()

    private val eventBus: EventBus by instance()

    private val purchaseService: PurchaseService by instance()

    private val progressService: ProgressService by instance()

    private val analyticService: AnalyticService by inject()

    private val dorraraService: DorraraService by inject()

    internal val playerControlsHelper: PlayerControlsHelper by inject()

    // Loaded during construction, so context must be available by then.
    private val visibleAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.alpha_animator_visible)
    private val invisibleAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.alpha_animator_invisible)

    // Format is #AARRGGBB, and alpha 0x80 is 128/255, about 50% opacity.
    private val overlayBackgroundColor: Int = Color.parseColor("#80131415")
    private var splashScreenSetting: SplashScreenSettings? = null
    private var isEnabledErrorResponse: Boolean = false

    // Builds the ad overlay from the context of the current view.
    private val adViewOverlay: () -> TvOverlayCustom = {
        view?.context?.let { ctx ->
            TvOverlayCustom(ctx)
        } ?: throw Exception()
    }

    // SupervisorJob keeps one failing collector from cancelling the other subscriptions in this
    // scope. Collectors run on IO, so any view change must switch to Main first.
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var isShowOverlay: Boolean = true

    private var eventJob: Job?

    // Subscribes to preferences, app events and player controls state.
    init {
        // Read asynchronously. Until it finishes, splashScreenSetting stays null and
        // isEnabledErrorResponse stays false.
        scope.launch {
            splashScreenSetting = preferencesStorageRepository.getSplashScreenSettings()
            isEnabledErrorResponse = preferencesStorageRepository.isEnableErrorResponse()
        }

        // Only this subscription is kept in a field. Cancelling eventJob stops time bar updates
        // but leaves the other collectors running.
        eventJob = eventBus.events
            .filterIsInstance<PlayerEvent.Progress>()
            .map { it.progress }
            .onEach(::updateTimeBar)
            .launchIn(scope)

        // Each emitted value overwrites the one read at start-up, whichever arrives last.
        preferencesStorageRepository
            .observeEnableErrorResponse()
            .onEach {
                isEnabledErrorResponse = it
                // Showing or hiding the error response touches views, so it runs on Main.
                withContext(Dispatchers.Main) {
                    if (it) showErrorResponse() else hideErrorResponse()
                }
            }
            .launchIn(scope)

        // Null states are dropped, so visibility and padding keep their last values until a
        // non-null state arrives.
        playerControlsHelper.playerControlsState
            .filterNotNull()
            .onEach {
                withContext(Dispatchers.Main) {
                    handlePlayerControlsVisibility(it)
                    updateControlsPadding(it)
                }
            }
            .launchIn(scope)

        // The filter lets only a true value through, so the seek runs once the skip animation has
        // ended.
        playerControlsHelper.skipAnimationEndedState
            .filter { it == true }
            .onEach { seekToDpadPosition() }
            .launchIn(scope)

        // A positive count steps progress forward and a negative one steps it back. Zero changes
        // nothing.
        playerControlsHelper.longPressedTimesState
            .onEach {
                if (it > 0) {
                    increaseProgressByDpad()
                } else if (it < 0) {
                    degreeseProgressByDpad()
                }
            }
            .launchIn(scope)

        // The seek is committed only on release. Intermediate long-press states only move the dpad
        // position.
        playerControlsHelper.dpadLongPressState
            .filter { it is DpadLongPressState.TryReleased }
            .onEach {
                seekToDpadPosition()
            }
            .launchIn(scope)
    }

    internal var trackTimeout: Int = 3

    private var activeness: OverlayActiveness = OverlayActiveness.Inactive
}
