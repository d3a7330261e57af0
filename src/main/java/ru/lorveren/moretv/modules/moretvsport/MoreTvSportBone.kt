/*
 * Runs a sport distributor screen: a shelf grid loaded from a distributor's grid resource, with an
 * embedded player above it. Grid results pass through onGridFetched, which drops distributor
 * channel layouts, subscribes to the holder's data source and publishes its channel; later data
 * source changes republish the channel, and each assignment calls notifyChange. Size mode requests
 * set orientation and fullscreen together, then refresh the fragment sibling. Playback starts on
 * gaining primacy only when a trial or an active receipt allows it, and purchase updates or a
 * paywall subscription refetch the grid.
 */
package ru.lorveren.moretv.modules.moretvsport

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.models.DistributorChannel
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController
import ru.lorveren.moretv.common.playercontroller.SizeModeContext
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.ShelfBone
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.DistributorDataSource
import ru.lorveren.moretv.common.widgets_new.grid.DistributorGridResource
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.modules.player.player.streaming.valvoro.demostreaming.DistributorTrialComposition
import ru.lorveren.moretv.modules.player.player.streaming.valvoro.demostreaming.PlayerSwipeDelegate
import ru.lorveren.moretv.modules.player.player.tools.FullscreenController
import ru.lorveren.moretv.modules.player.player.tools.RotationController
import ru.lorveren.moretv.modules.player.player.tools.RotationDetector
import ru.lorveren.moretv.modules.player.player.vod.VodPlaybackController
import ru.lorveren.moretv.modules.subscription.ui.PayWallBone
import ru.lorveren.moretv.ui.MainBone
import ru.lorveren.moretv.ui.widgets.distributor.distributor_channel.DistributorPlayerContext
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.DistributorChannelLayout

/**
 * The holder's loader reads DistributorGridResource for distributorId and throws on failure, so a
 * failed read reaches onGridFetched as a failed result; grid pages hold 24 items.
 */
class MoreTvSportBone(
    private val distributorId: Int,
    val isBackPossible: Boolean? = true
) : ShelfBone<SportMobileGridHolder>(
    SportMobileGridHolder { DistributorGridResource(distributorId).read().getOrThrow() },
    defaultGrid = MainBone.defaultGrid,
    insets = MoreTvSportInsets(),
    pageSize = 24
), KodeinGlobalAware, PurchaseService.Listener, DataSource.Listener, TrackSelector, DistributorPlayerContext, SizeModeContext,
    PlayerSwipeDelegate {

    companion object {
        const val ufcDistributorId = 11
    }

    override val analyticsScreenName: String = "sport"

    // Built on first use, with this bone passed as its context.
    private val playbackController: VodPlaybackController by lazy {
        VodPlaybackController(this)
    }

    override val playerController = PlayerController()

    override val seed = { MoreTvSportFragment() }

    private val purchaseService: PurchaseService by instance()

    private val appSettings: AppSettingsService by instance()

    private val context: Context by instance(tag = App)

    private val analyticsHandler =
        AnalyticsLayoutHandler(analyticsScreenName, CompilationSource.DEFAULT, CompilationType.EMBEDDED)

    val distributorDataSource = DistributorDataSource(distributorId)

    private val fullscreenController = FullscreenController()
    private val rotationController = RotationController(false)
    // The constructor always passes a SportMobileGridHolder, so this cast matches the holder given
    // to the superclass.
    private val sportGridHolder = holder as SportMobileGridHolder
    private val scope: CoroutineScope = EntityScope(Dispatchers.IO)

    init {
        purchaseService.listeners.addDelegate(this)
    }

    var distributorChannel: DistributorChannel? = null
        // Every assignment calls notifyChange, even when the same channel is set again.
        private set(value) {
            field = value
            notifyChange()
        }

    private var paywallBone: Bone? = null

    var sizeMode: SizeMode = SizeMode.MINIFIED
        // Only onRequestSizeMode assigns this, and the refresh reaches the view only when the
        // sibling is a MoreTvSportFragment.
        private set(value) {
            field = value
            (sibling as? MoreTvSportFragment)?.refresh()
        }

    // Playback is permitted only while this bone is primary.
    override val canPlay: Boolean
        get() = isPrimary

    override fun onPlayerSwipe(delta: Float) {
        (sibling as? PlayerSwipeDelegate)?.onPlayerSwipe(delta)
    }

    override fun onPlayerFling(velocity: Float) {
        (sibling as? PlayerSwipeDelegate)?.onPlayerFling(velocity)
    }

    override fun onItemSelect(item: Any) {
        super.onItemSelect(item)
        analyticsHandler.sendEvent(item)
    }

    // For example, fetched windows [A, channelLayout, B] become [A, B]; a failed result is
    // rethrown inside runCatching, so it stays a failure with the same error.
    override fun onGridFetched(result: Result<List<LayoutWindow>>) {
        // Distributor channel layouts are left out of the grid
        val filtered = runCatching {
            result.getOrThrow().filter { it !is DistributorChannelLayout }
        }
        // Subscribing before reading the channel lets later data source changes reach
        // dataSourceStateChanged.
        sportGridHolder.distributorDataSource?.listeners?.addDelegate(this)
        distributorChannel = sportGridHolder.distributorChannel
        super.onGridFetched(filtered)
    }

    override fun dataSourceStateChanged() {
        // Reassigning the channel triggers notifyChange through the setter.
        distributorChannel = sportGridHolder.distributorChannel
    }

    override fun dataSourceUpdateFailed(error: Throwable) {

    }

    override fun selectTrack(track: Track) {
        // The current playback is paused before the new track is handed to the playback
        // controller.
        playerController.pause()
        playbackController.handle(track = track)
    }

    override fun onRequestSizeMode(mode: SizeMode) {
        // Modes other than MINIFIED and EXPANDED leave orientation and fullscreen as they are but
        // are still stored in sizeMode.
        when (mode) {
            SizeMode.MINIFIED -> {
                rotationController.setOrientation(RotationDetector.Type.PORTRAIT)
                fullscreenController.disable()
            }
            SizeMode.EXPANDED -> {
                rotationController.setOrientation(RotationDetector.Type.LANDSCAPE)
                fullscreenController.enable()
            }
            else -> {
            }
        }
        sizeMode = mode
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        // Only Primacy changes matter here; gaining primacy tries to start playback, and the
        // player surface is shown or hidden to match the new value either way.
        if (state !is Primacy) return
        if (state.value) {
            playStreamingIfNeeded()
        }
        (sibling as? MoreTvSportFragment)
            ?.setPlayerSurfaceViewVisibility(enabled = state.value)
    }

    fun playStreamingIfNeeded() {
        // Playback needs either a remaining trial or an active receipt; otherwise the player is
        // left as is.
        if (isTrialPeriodAvailable() || purchaseService.activeReceipt != null) {
            playerController.play()
        }
    }

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value

            // On phones rotation is turned off whenever the bone becomes inactive; tablets keep
            // their rotation setting.
            if (!value && !context.isTablet) {
                rotationController.disable()
            }
        }

    override fun onAdopted() {
        super.onAdopted()
        // Reports a page view with the distributor id as its string value.
        analyticService.post(PageViewEvent("distributor", distributorId.toString()))
    }

    override fun onOrphaned() {
        super.onOrphaned()
        // Rotation is disabled on phones only, then both controllers are destroyed when the bone
        // leaves the hierarchy.
        if (!context.isTablet) {
            rotationController.disable()
        }
        playerController.destroy()
        playbackController.destroy()
    }

    fun enableRotationController() {
        rotationController.enable()
    }

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.UpdateReason) {
        // Any purchase change refetches the grid, so purchase-dependent content is reloaded.
        fetchGrid()
    }

    private fun closePaywall() = dismiss(paywallBone)

    fun showPaywall() {
        // Playback is paused non-interactively before the paywall covers the screen.
        playerController.pause(Interactive.nonintercative)
        val paywall = PayWallBone(
            subscribeAction = suspend {
                fetchGrid()
                return@suspend true
            }
        )
        // Kept so that closePaywall can dismiss the last paywall presented.
        paywallBone = paywall
        present(paywall)
    }

    private fun isTrialPeriodAvailable(): Boolean {
        // A stored value of 0 means the trial is used up, while 30 still allows playback; when no
        // value is stored, the trial counts as available.
        appSettings.int_(DistributorTrialComposition.TRIAL_TIME_SHARED_KEY)?.let {
            return it > 0
        }
        return true
    }

}
