package ru.lorveren.moretv.modules.player.player.vod.sea

import android.media.AudioManager
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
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
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.ControlState
import ru.lorveren.moretv.common.modules.player.types.playercontroller.DisableableRestartWatching
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.OverlayBaseView
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

open class VodOverlay<ItemType, DelegateType> : AnimatedVodOverlay<ItemType, DelegateType>(), KoinComponent, KodeinGlobalAware,
    OverlayWithProgress, BlockableOverlay, FrameLayoutOverlay, OverlayWithQuality, OverlayWithAutoSwitch,
OverlaySwitchPlay, DisableableRestartWatching, HandleSearchAgainBtn, TapRewindOverlay
        where ItemType : VodItem, DelegateType : BaseComposition<*, *, *>, DelegateType : OverlayWithProgress.Delegate,
          DelegateType : Overlay.Delegate, DelegateType : FrameLayoutOverlay.Delegate,
          DelegateType : OverlayWithQuality.Delegate, DelegateType : OverlayWithAutoSwitch.Delegate,
          DelegateType : TrackSelector, DelegateType : OverlayAnalyticsHandler {
    var autoSwitchOverlayShowed: Boolean = false
    var projectId: Int? = null

    private val overlayBaseView: OverlayBaseView by inject()
    private val fullInfoRepository: TrackFullInfoRepository by inject()
    private val favouritesRepository: FavoritesRepository by inject()
    private val userService: UserService by inject()
    private val audioManager: AudioManager by inject()
    private val purchaseService: PurchaseService by inject()
    internal val eventBus: EventBus by inject()
    private val preferencesStorageRepository: PreferencesStorageRepository by inject()
    internal val dorraraService: DorraraService by inject()

    internal val scope: CoroutineScope = MainScope()
    var isRestartWatchingEnabled: Boolean = false
    private var eventPIPModeJob: Job? = null
    // Each call builds a new AdOverlayCustom, and throws IllegalArgumentException if the view is
    // null.
    val adViewOverlay: () -> AdOverlayCustom = { AdOverlayCustom(requireNotNull(view).context) }

    // The pending PiP-mode job is cancelled, then the whole scope; a cancelled MainScope cannot
    // launch new coroutines, so this overlay must not be reused after destroy.
    override fun destroy() {
        super.destroy()
        eventPIPModeJob?.cancel()
        scope.cancel()
    }
    var viewModel: OverlayViewModel = OverlayViewModel()
        internal set(value) {
            // The old state is passed before the field is overwritten, so the comparisons below
            // see the previous state; swapping these two lines would make every change compare a
            // state with itself.
            onStateChanged(value, field)
            field = value
        }

    // The default old state reads the current music stream volume and its maximum from
    // AudioManager at call time.
    private fun onStateChanged(
        newState: OverlayViewModel,
        oldState: OverlayViewModel = OverlayViewModel(
            null,
            ControlState(false, 20, 10),
            ControlState(
                false,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            )
        )
    ) {
        if (newState.fillType != oldState.fillType) {
            delegate.requestFillType(newState.fillType)
        }
        // When fill type and mode change together, the fill type is requested twice and this
        // second request wins, so a minified player still ends up with FIT.
        if (newState.mode != oldState.mode) {
            // The minified player always fits the video into its frame
            val fillType = when (newState.mode) {
                SizeMode.MINIFIED -> FillType.FIT
                else -> newState.fillType
            }
            delegate.requestFillType(fillType)
            (view?.parent as? ViewGroup)?.let {
                rebuildLayout(it)
            }
        }

        // This runs after the fill-type and layout requests, whether or not anything changed.
        visualizeState(newState, oldState)
    }
}
