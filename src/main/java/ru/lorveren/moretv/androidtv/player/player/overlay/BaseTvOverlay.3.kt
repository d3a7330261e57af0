package ru.lorveren.moretv.androidtv.player.player.overlay

import android.view.animation.Animation
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlaySwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAds
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.modules.player.types.BaseOverlay
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableAdditionalControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableContinueWatchingControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideblePurchaseBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleFavoriteBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleLikeBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding
import ru.lorveren.moretv.playercontrolstv.presentation.PlayerControlsHelper
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.Product

/**
 * Any DelegateType must satisfy every contract listed in the where clause at once, since the
 * overlay calls into it as each of these delegates.
 */
abstract class BaseTvOverlay<ItemType : VodItem, DelegateType> : BaseOverlay<ItemType, DelegateType>(),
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
    TapRewindOverlay,
    HandleSearchAgainBtn,
    OverlayTrackSelector
        where DelegateType : BaseComposition<*, *, *>,
              DelegateType : OverlayWithProgress.Delegate,
              DelegateType : Overlay.Delegate,
              DelegateType : FrameLayoutOverlay.Delegate,
              DelegateType : OverlayWithQuality.Delegate,
              DelegateType : OverlayWithAutoSwitch.Delegate,
              DelegateType : TrackSelector,
              DelegateType : PlayerWithAds.Delegate,
              DelegateType : ProgressSelector {

    // Resolved lazily through Kodein on first access; the "remote" tag picks that binding, and a
    // missing binding fails only at that first read.
    private val trackFullInfoRepository: TrackFullInfoRepository by instance(tag = "remote")
    internal val favoritesRepository: FavoritesRepository by instance()
    internal val impressionsRepository: ImpressionsRepository by instance()
    private val preferencesStorageRepository: PreferencesStorageRepository by instance()
    private val eventBus: EventBus by instance()
    private val purchaseService: PurchaseService by instance()
    private val progressService: ProgressService by instance()
    // The "remoteTv" tag selects a binding separate from the untagged AnalyticService.
    internal val analyticService: AnalyticService by instance(tag = "remoteTv")
    private val dorraraService: DorraraService by instance("Tv")
    internal val playerControlsHelper: PlayerControlsHelper by instance()

    // Reports false when there is no active subscription, so an absent subscription never counts
    // as on hold.
    private val isSubscriptionOnHold: Boolean
        get() = purchaseService.activeSubscription?.isHold ?: false

    // Re-read from purchaseService on every access and never cached, so it can change between two
    // reads.
    private val hasSubscription: Boolean
        get() = purchaseService.activeSubscription != null

    // Also re-read on each access; copy it to a local before checking and using it, or the two
    // reads may differ.
    private val subscription: PaymentSubscriptionV3?
        get() = purchaseService.activeSubscription

    // Null until assigned, so every access must handle null.
    protected var binding: FragmentVodOverlayBinding? = null

    protected val visibleAnim: Animation

    protected val invisibleAnim: Animation

    // Three states: null stays distinct from false and means no value has been set.
    protected var showSvodPromo: Boolean? = null
    protected var simpleButtonPromo: SimpleButton? = null
    protected var textViewLabelPromo: TextView? = null
    protected var turnOffAdvert: SimpleButton? = null

    val adViewOverlay: () -> TvOverlayCustom

    protected var isSearchAgain = false

    // Position 0.0 is the start of the item.
    private fun resetProgress() {
        delegate.seekTo(0.0)
    }

    protected var isShowOverlay = false

    // Null means no product has been set.
    protected var purchaseProduct: Product? = null
}
