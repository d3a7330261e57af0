/*
 * Plays on-demand video inside a host screen. A track id is turned into a playable item on a
 * background coroutine and passed to `handle`, and the item is shown in a fullscreen player. Load
 * failures become error screens whose retry button reruns the same lookup; any other exception
 * becomes an OK alert. An atomic flag is set when a load hands over an item, and it is cleared by
 * `onHandleOver`, by a real track change, or when the paywall closes. Each load first clears the
 * current item with `VodItem.NullItem` and cancels the previous lookup.
 */
package ru.lorveren.moretv.modules.player.player.vod

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.eventbus.ProjectCoverEvent
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.erased
import ru.lorveren.moretv.common.models.TrackId
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.VodRequestException
import ru.lorveren.moretv.common.models.typedId
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.player.GeoBlockException
import ru.lorveren.moretv.common.player.HSSException
import ru.lorveren.moretv.common.player.UnableLoadViewException
import ru.lorveren.moretv.common.player.plabackcontroller.PlaybackController
import ru.lorveren.moretv.common.player.plabackcontroller.PlayerController
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.modules.subscription.ui.player.PlayerPaywallBone
import ru.lorveren.moretv.modules.player.player.vod.error.PlayerErrorBone
import ru.lorveren.moretv.modules.player.player.vod.error.PlayerErrorScreenDescriptor
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.SubscriptionHoldBone

/**
 * `onPlayerClosed` runs after the base close handling. `navigateToLuckyScreen` is forwarded to
 * every player this controller produces.
 */
internal open class VodPlaybackController(
    val hostBone: Bone,
    val onPlayerClosed: (() -> Unit)? = null,
    private val navigateToLuckyScreen: () -> Unit = {}
) :
    PlaybackController<VodItem, VodFullscreenPlayerBone>(hostBone),
    PlayerController,
    KoinComponent,
    KodeinGlobalAware {
    // When true, `showContentPresenter` switches the presented player to landscape half a second
    // after showing it.
    var forceLandscape = false
    // Read only in `producePlayer` and assigned only in `handleTrack`.
    private var isVisibleSearchAgainButton = false

    private val purchaseService: PurchaseService by instance()

    private val vodItemFactory: VodItemFactory by instance()
    // Holds the latest lookup. It is cancelled before a new one starts and when the presenter
    // closes, so a stale result cannot hand over an item later.
    private var job: Job? = null
    private val eventBus: EventBus by instance()
    // True from the moment a loaded item is passed to `handle` until handling finishes, the track
    // changes or the paywall closes.
    private val deferredHandling = AtomicBoolean(false)
    var isRestartWatchingEnabled = true

    // Flag values are copied at creation, so later changes through `handleTrack` only affect
    // players produced afterwards.
    override fun producePlayer(item: VodItem): VodFullscreenPlayerBone =
        VodFullscreenPlayerBone(
            delegate = this,
            isRestartWatchingEnabled = isRestartWatchingEnabled,
            isVisibleSearchAgainButton = isVisibleSearchAgainButton,
            navigateToLuckyScreen = { navigateToLuckyScreen() }
        )

    // Handing over the null item first clears the current one. `onChangeTrack` ignores the null
    // item, so clearing is not reported as a track change.
    override fun wantSwitchTo(item: VodItem) {
        handle(VodItem.NullItem)
        handle(item)
    }

    fun handle(track: Track) {
        handleItem(track.typedId, track.projectId)
    }

    override fun handleTrack(
        trackId: Int,
        projectId: Int,
        forceLandscape: Boolean,
        isRestartWatchingEnabled: Boolean,
        isVisibleSearchAgainButton: Boolean
    ) {
        // The flags are stored before loading, so a player produced for this load sees them.
        this.forceLandscape = forceLandscape
        this.isRestartWatchingEnabled = isRestartWatchingEnabled
        this.isVisibleSearchAgainButton = isVisibleSearchAgainButton
        handleItem(TrackId(trackId), projectId)
    }

    fun handleItem(trackId: TrackId, projectId: Int) {
        // Cancelling first keeps two lookups from racing to hand over items.
        job?.cancel()
        handle(VodItem.NullItem)
        // The lookup runs on IO. A null result from `create` leaves the null item in place and
        // shows nothing.
        job = launch(Dispatchers.IO) {
            try {
                vodItemFactory
                    .create(trackId)?.let {
                        // The flag is set before `handle` so callbacks triggered by handling
                        // already see it.
                        deferredHandling.set(true)
                        handle(it)

                        // The cover event is emitted on Main as a child of the load job, so
                        // cancelling the job also cancels the event.
                        launch(Dispatchers.Main) {
                            eventBus.emitCoverEvent(ProjectCoverEvent(projectId, false))
                        }
                    }
            } catch (ex: Exception) {
                // Presenting screens requires Main. Every retry button calls `handleItem` with the
                // same ids, which cancels and clears again.
                withContext(Dispatchers.Main) {
                    when (ex) {
                        is GeoBlockException -> {
                            hostBone.present(
                                PlayerErrorBone(
                                    error = PlayerErrorScreenDescriptor.GeoBlockErrorScreen,
                                    buttonAction = { handleItem(trackId, projectId) }
                                )
                            )
                        }

                        is ApiFixedError.NetworkNotAvailable -> {
                            hostBone.present(
                                PlayerErrorBone(
                                    error = PlayerErrorScreenDescriptor.NetworkErrorScreen,
                                    buttonAction = { handleItem(trackId, projectId) }
                                )
                            )
                        }

                        is UnableLoadViewException,
                        is VodRequestException,
                        is HSSException -> {
                            hostBone.present(
                                PlayerErrorBone(
                                    error = PlayerErrorScreenDescriptor.LoadVideoErrorScreen,
                                    buttonAction = { handleItem(trackId, projectId) }
                                )
                            )
                        }

                        else -> {
                            // Any unmatched exception gets a generic alert whose OK button does
                            // nothing.
                            ex.erased().alert(
                                ExceptionAlertType.Alert(
                                    PopupDataButton(title = "OK", type = PopupButtonTypes.NEGATIVE) { }
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onHandleOver() {
        deferredHandling.set(false)
    }

    override fun onPaywallClose(presenter: VodFullscreenPlayerBone) {
        launch(Dispatchers.Main) {
            // After a load handed over an item, the paywall close pops one extra level before the
            // regular `goBack`.
            if (deferredHandling.get()) {
                presenter.goBack()
            }
            deferredHandling.set(false)
            presenter.goBack()
        }
    }

    // Final, so subclasses react through `onChangeTrackSuccess`, which never receives the null
    // item.
    final override fun onChangeTrack(item: VodItem) {
        if (item !is VodItem.NullItem) {
            onChangeTrackSuccess(item)
        }
    }

    override fun presenterDidClosed() {
        super.presenterDidClosed()
        // The pending lookup is cancelled after the base close handling, and the close callback
        // runs last.
        job?.cancel()
        onPlayerClosed?.invoke()
    }

    // An override that skips `super` leaves `deferredHandling` unchanged.
    open fun onChangeTrackSuccess(item: VodItem) {
        deferredHandling.set(false)
    }

    // If the item is not marked `needsRefresh`, its `nowNeedsRefresh()` result is returned without
    // a lookup. Otherwise the item is rebuilt from its track id, starting at
    // `rollbackProgressSeconds`; a null from the factory throws.
    override suspend fun refresh(item: VodItem): VodItem =
        if (item.needsRefresh.not()) {
            item.nowNeedsRefresh()
        } else {
            val trackID = item.info.track.typedId
            val timeCode = item.rollbackProgressSeconds

            vodItemFactory.create(trackID, timeCode) ?: throw Exception("Couldn't refresh VodItem $item")
        }

    override fun showContentPresenter(presenter: VodFullscreenPlayerBone) {
        bone.present(presenter)

        // Landscape is applied on Main 500 ms after presenting, not inline with `present`.
        if (forceLandscape) {
            launch(Dispatchers.Main) {
                delay(500)
                presenter.setLandscape()
            }
        }
    }

    override fun makePayWall(): PlayerPaywallBone =
        PlayerPaywallBone()

    override fun makeHold(): SubscriptionHoldBone =
        SubscriptionHoldBone(screen = "player")

    // With no active subscription this reports false.
    override fun isSubscriptionHold(): Boolean =
        purchaseService.activeSubscription?.isHold ?: false
}
