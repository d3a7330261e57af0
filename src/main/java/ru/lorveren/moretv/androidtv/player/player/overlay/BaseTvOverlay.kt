package ru.lorveren.moretv.androidtv.player.player.overlay

import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlayImpl
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton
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
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.services.analyticservice.AnalyticService
import ru.lorveren.moretv.common.services.mediascopeservice.DorraraService
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding
import ru.lorveren.moretv.purchase_api.models.Product

/**
 * Base overlay of the TV player.
 */
abstract class BaseTvOverlay<ItemType : VodItem, DelegateType> : BaseOverlay<ItemType, DelegateType>(), OverlayWithProgress,
    BlockableOverlay, FrameLayoutOverlay, OverlayWithQuality, TimeBarDelegate,
    KodeinGlobalAware, HideblePurchaseBtn, MarkebleFavoriteBtn, MarkebleLikeBtn,
    OverlaySwitchPlay, HideableAdditionalControls, OverlayWithAutoSwitch,
    PlayerWithAds, KoinComponent, HideableContinueWatchingControls,
    CoroutineScope by EntityScope(), HandleSearchAgainBtn, OverlayTrackSelector,
    TapRewindOverlay by TapRewindOverlayImpl()
    where
    /**
     * The delegate must implement every one of these interfaces, so a single composition object
     * serves progress, quality, auto-switch, ads and track selection for this overlay.
     */
    DelegateType : BaseComposition<*, *, *>,
    DelegateType : OverlayWithProgress.Delegate,
    DelegateType : Overlay.Delegate,
    DelegateType : FrameLayoutOverlay.Delegate,
    DelegateType : OverlayWithQuality.Delegate,
    DelegateType : OverlayWithAutoSwitch.Delegate,
    DelegateType : TrackSelector,
    DelegateType : PlayerWithAds.Delegate,
    DelegateType : ProgressSelector {

    // Kodein bindings, resolved through the global container on first read; the binding must be
    // registered before then or the read fails.
    private val preferencesStorageRepository: PreferencesStorageRepository by instance()
    private val eventBus by instance<EventBus>()
    private val purchaseService by instance<PurchaseService>()
    private val progressService by instance<ProgressService>()

    // Koin bindings, resolved lazily on first read, so the Koin container must be started before
    // any of these are touched.
    private val analyticService: AnalyticService by inject()
    private val dorraraService: DorraraService by inject()
    private val playerControlsHelper: PlayerControlsHelper by inject()

    private val trackFullInfoRepository by instance<TrackFullInfoRepository>()

    private val favoritesRepository: FavoritesRepository by instance()

    private val impressionsRepository: ImpressionsRepository by instance()
    // Holding the Deferred lets the lookup start early and be awaited later; the awaited result
    // may be null.
    private var nextTrackDeferred: Deferred<TrackFullInfo?>? = null
    private var previousTrackDeferred: Deferred<TrackFullInfo?>? = null

    // This is nullable, so every access has to handle the case where no binding is set.
    private var binding: FragmentVodOverlayBinding? = null
    private var currentItem: ItemType? = null
    private var purchaseProduct: Product? = null

    // Reading either animation before it is assigned throws UninitializedPropertyAccessException.
    private lateinit var visibleAnim: Animation
    private lateinit var invisibleAnim: Animation
    // As an Android colour int, 0 is fully transparent.
    private var overlayBackgroundColor = 0
    private var trackImage: String? = null
    // This is stored as a function, so the overlay view is fetched each time it is called rather
    // than captured once.
    private lateinit var adViewOverlay: () -> TvOverlayCustom

    // This is a separate scope from the one the class itself provides through EntityScope, so work
    // launched in one is not tied to the other's lifetime.
    protected lateinit var scope: CoroutineScope

    private var isSeeking = false
    // A java.util.Timer runs its tasks on its own background thread, so view changes made from
    // them must be posted to the main thread.
    private var timer: Timer? = null
    // A Job is held here so it can be cancelled later; null means no job is tracked.
    private var activenessJob: Job? = null
    private var progressJob: Job? = null
    private var currentState: PlaybackState? = null
    private var currentProgress: PlaybackProgress? = null
    private var currentLike: ImpressionsType? = null
    private var isAutoSwitchOverlayBlocked = false
    private var autoSwitchController: AutoSwitchController? = null
    /** Текущая позиция воспроизведения */
    private var currentPosition: Double = -1.0


    private var reactioneerView: TvKeyEventReactioneer? = null
    private var activeness: OverlayActiveness? = null
    private var lastFocusedView: View? = null
    private var splashScreenSetting: SplashScreenSettings? = null
    private var rewindPeriod = 0

    // Поле для установки callback'а на рестарт контента
    private var restartCallback: (() -> Unit)? = null
    private var restartTimer: Job? = null
    private var turnOffAdvert: SimpleButton? = null
    private var simpleButtonPromo: SimpleButton? = null
    private var textViewLabelPromo: TextView? = null
    // A nullable Boolean has three states, so "== true" and "!= false" give different answers when
    // it is null.
    private var showSvodPromo: Boolean? = null
    private var eventJob: Job? = null
    private var trackDisclaimerShown = false

    private var trackTimeout: Int = 0

    private var addTurnAdvertIsLastFocused = false
    private var adsStarted = false
    private var isAdFinished = false
    private var isAdditionalControlsBlockedByError = false
    private var isEnabledErrorResponse = false
    private var isSearchAgain = false
    private var isShowOverlay = false

}
