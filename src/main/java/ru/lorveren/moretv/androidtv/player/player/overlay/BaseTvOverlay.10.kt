package ru.lorveren.moretv.androidtv.player.player.overlay

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import java.util.Timer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.TimeBarDelegate
import ru.lorveren.moretv.androidtv.player.player.vod.TapRewindOverlay
import ru.lorveren.moretv.common.analytics.appmetrica.events.ContinueWatchingEventsABC
import ru.lorveren.moretv.common.models.AutoSwitchConfig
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
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableAdditionalControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideableContinueWatchingControls
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HideblePurchaseBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleFavoriteBtn
import ru.lorveren.moretv.common.modules.player.types.playercontroller.MarkebleLikeBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding

abstract class BaseTvOverlay<ItemType, DelegateType> : BaseOverlay<ItemType, DelegateType>()
    , OverlayWithProgress
    , BlockableOverlay
    , FrameLayoutOverlay
    , OverlayWithQuality
    , TimeBarDelegate
    , HideblePurchaseBtn
    , MarkebleFavoriteBtn
    , MarkebleLikeBtn
    , OverlaySwitchPlay
    , HideableAdditionalControls
    , HideableContinueWatchingControls
    , OverlayWithAutoSwitch
    , PlayerWithAds
    , KodeinGlobalAware
    , KoinComponent
    , CoroutineScope
    , TapRewindOverlay
    , HandleSearchAgainBtn
    , OverlayTrackSelector
    where ItemType : VodItem
        , DelegateType : BaseComposition<*, *, *>
        , DelegateType : OverlayWithProgress.Delegate
        , DelegateType : Overlay.Delegate
        , DelegateType : FrameLayoutOverlay.Delegate
        , DelegateType : OverlayWithQuality.Delegate
        , DelegateType : OverlayWithAutoSwitch.Delegate
        , DelegateType : TrackSelector
        , DelegateType : PlayerWithAds.Delegate
            , DelegateType : ProgressSelector
{
    // Every async and launch in this class runs in this scope on the background pool. UI work has
    // to switch to the main thread explicitly.
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    protected var restartCallback: (() -> Unit)? = null

    protected var currentItem: ItemType? = null

    // The getter ignores the stored value when the current item has no next track id, returning
    // null. Otherwise it returns the stored deferred, or starts a new fetch that is not written
    // back, so every read while the field is null starts another fetch.
    protected var nextTrackDeferred: Deferred<TrackFullInfo>? = null
        get() {
            return currentItem
                    ?.nextAction
                    ?.autoSwitchConfig
                    ?.linkedTracks
                    ?.next
                    ?.trackId?.let {
                        field ?: async {
                            getInfoFromTrack(it)
                        }
                    }
        }
    protected var previousTrackDeferred: Deferred<TrackFullInfo>? = null

    // The layout is inflated again whenever the old root has been detached from its parent. It is
    // attached to this overlay as it is inflated.
    protected var binding: FragmentVodOverlayBinding? = null
        get() {
            if (field == null || field?.root?.parent == null) {
                field = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.fragment_vod_overlay,
                    this,
                    true
                )
            }
            return field
        }

    private var autoSwitchController: AutoSwitchController? = null

    private lateinit var timer: Timer

    override fun setAutoSwitchConfig(autoSwitchConfig: AutoSwitchConfig) {
        // Both are cleared before any early return, so a config without a caption or next track
        // leaves no stale track info behind.
        nextTrackDeferred = null // Force get a new trackFullInfo
        previousTrackDeferred = null // Force get a new trackFullInfo
        val autoSwitch = autoSwitchConfig.autoSwitch ?: return
        val text = autoSwitch.caption ?: return
        if (text.isEmpty()) {
            return
        }

        val previousTrack = autoSwitchConfig.linkedTracks.previous
        // A missing next track ends setup here, even when a previous track exists, and no
        // controller is created.
        val nextTrack = autoSwitchConfig.linkedTracks.next ?: return

        autoSwitchController = AutoSwitchController(autoSwitch)

        nextTrackDeferred = async {
            getInfoFromTrack(nextTrack.trackId)
        }

        if (previousTrack != null) {
            previousTrackDeferred = async {
                getInfoFromTrack(previousTrack.trackId)
            }
        }

        launch {
            // This reads through the getter, so it awaits the fetch for the current item's next
            // track, not necessarily the one started above from the passed config.
            nextTrackDeferred?.await()
            previousTrackDeferred?.await()
            withContext(Dispatchers.Main) {
                setAutoSwitchConfigOnMain(this@BaseTvOverlay)
            }
        }
    }


    override fun nextTrack() {
        Log.d("#vod", "nextTrack!")
        // The overlay is blocked before the delegate switches tracks, so input is locked during
        // the switch.
        blockOverlay()
        delegate.selectNext()
    }

    override fun previousTrack() {
        blockOverlay()
        delegate.selectPrevious()
    }

    override fun destroy() {
        super.destroy()
        // This cancels the scope, stopping pending track fetches and the popup timer, and nothing
        // launched afterwards runs.
        coroutineContext.cancel()
        // The timer is lateinit and may never have been assigned, so it is only cancelled when it
        // was set.
        if (this::timer.isInitialized) {
            timer.cancel()
        }
    }

    private fun showMinAgePopup() {
        // The item is captured up front, so the popup text stays tied to it even if the current
        // item changes.
        val localItem = currentItem ?: return
        launch(Dispatchers.Main) {
            val binding = binding ?: return@launch
            binding.popup18.text = context.getString(R.string.min_age_popup_text, localItem.info.project.minAge.toString())
            binding.popup18.visibility = View.VISIBLE
            binding.popup18.animation = getVisibleAnim()
            // The popup stays visible for 10 seconds before it is hidden.
            delay(10000)
            binding.popup18.animation = getInvisibleAnim()
            binding.popup18.visibility = View.GONE
        }
    }

    private fun restartCallbackInvoke() {
        // Progress is reset before the restart callback runs, and the continue-watching state is
        // reset after it.
        resetProgress()
        restartCallback?.invoke()
        resetContinueWatching()
        analyticService.post(
            ContinueWatchingEventsABC(ContinueWatchingEventsABC.Companion.ContinueWatchingEventsType.START)
        )
    }

}
