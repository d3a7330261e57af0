/*
 * Plays video-on-demand tracks in a full-screen player and decides whether each one resumes from
 * its saved position or starts over. A track is loaded into a VodItem on a background thread, load
 * failures become alerts, and the item goes to showContinueWatchingDialogOrPlay. The tri-state
 * continueWatching flag picks the path there, and the resume path briefly offers a restart that
 * clears saved progress. deferredHandling links a fresh load to the paywall's closing, and each
 * resume or restart sends a START analytics event.
 */
package ru.lorveren.moretv.androidtv.player.player.playbackController

import android.util.Log

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.dorrara.mediatagsdk.MediatagEvent

import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.kodein.di.conf.global
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.androidtv.player.player.TvVodFullScreenBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.SubscriptionHoldBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallBone
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.erased
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.VodRequestException
import ru.lorveren.moretv.common.models.typedId
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.player.GeoBlockException
import ru.lorveren.moretv.common.player.HSSException
import ru.lorveren.moretv.common.player.UnableLoadViewException
import ru.lorveren.moretv.common.player.plabackcontroller.PayWallBase
import ru.lorveren.moretv.common.player.plabackcontroller.PlaybackController
import ru.lorveren.moretv.common.player.plabackcontroller.PlayerPresenter
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * The constructor is private, so instances come from the companion's invoke, which always leaves
 * progressService at its Kodein global default.
 */
class VodPlaybackController private constructor(
        val context: Bone,
        private val changeTrack: (VodItem) -> Unit,
        private val isVisibleSearchAgainButton: Boolean,
        private val progressService: ProgressService = Kodein.global.direct.instance(),
        private val searchAgainCallback: () -> Unit
) : PlaybackController<VodItem, TvVodFullScreenBone>(context), KodeinGlobalAware, KoinComponent {

    /**
     * The factory and purchase service come from Kodein, while dorraraService below comes from
     * Koin.
     */
    private val vodItemFactory: VodItemFactory by instance()
    private val purchaseService: PurchaseService by instance()
    private val dorraraService: DorraraService by inject()
    /**
     * Set once handle(track) has built an item and cleared by a non-null track change or a paywall
     * close; if the paywall closes while it is still set, the player is popped.
     */
    private val deferredHandling = AtomicBoolean(false)

    /**
     * Every switch goes through the resume-or-restart choice, so a preset continueWatching is
     * honoured here as well.
     */
    override fun wantSwitchTo(item: VodItem) =
            showContinueWatchingDialogOrPlay(item)

    /**
     * Becomes true after the first player is produced, which hides the search-again button on
     * every later player.
     */
    private var isProjectRestart = false


    private var job: Job? = null

    /**
     * Null means ask: resume if there is saved progress. True plays as is and false clears
     * progress first; each path sets it back to null once it has played.
     */
    var continueWatching: Boolean? = null

    fun handle(track: Track) {
        // A newer request cancels any load still running, so an older result cannot start after
        // it.
        job?.cancel()

        handle(VodItem.NullItem)

        job = launch(Dispatchers.IO) {
            try {
                // A null result from the factory plays nothing and shows no alert.
                vodItemFactory.create(track.typedId, 0.0, false)?.also {
                    deferredHandling.set(true)
                    showContinueWatchingDialogOrPlay(it)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    // These known playback and network errors offer a button that reruns the whole
                    // load for the same track; any other error is passed through erased() and only
                    // gets an OK button.
                    when (e) {
                        is GeoBlockException,
                        is ApiFixedError.NetworkNotAvailable,
                        is UnableLoadViewException,
                        is VodRequestException,
                        is HSSException -> {
                            e.alert(
                                    ExceptionAlertType.Alert(
                                    PopupDataButton(
                                            "Повторить",
                                            PopupButtonTypes.NEGATIVE,
                                            actionCallback = { handle(track) }
                                    )
                            )
                            )
                        }
                        else -> {
                            e.erased().alert(
                                    ExceptionAlertType.Alert(PopupDataButton("OK",
                                    PopupButtonTypes.NEGATIVE, actionCallback = {}))
                            )
                        }
                    }

                }
            }
        }
    }

    private fun showContinueWatchingDialogOrPlay(vodItem: VodItem) {

        handle(VodItem.NullItem)

        // A missing view counts as no saved progress, so stopTime is 0.
        val view = vodItem.info.track.view
        val stopTime = view?.stopTime ?: 0

        when {
            continueWatching == true -> {
                handle(vodItem)
                continueWatching = null
            }
            continueWatching == false -> {
                if (stopTime > 0) {
                    resetProgress(vodItem) {
                        handle(vodItem)
                        continueWatching = null
                    }
                } else {
                    handle(vodItem)
                    continueWatching = null
                }
            }
            // Example: with stopTime 120 and the flag null, playback resumes and START is sent
            // with 120. The restart callback appears 2 s later, and the flag resets after another
            // 10 s.
            stopTime > 0 -> {
                launch(Dispatchers.Main) {
                    continueWatching(vodItem)

                    // after a short pause the player offers to restart from the beginning for a limited time
                    delay(2000)
                    // player may be null here, in which case no restart option is offered.
                    player?.controller?.setRestartCallback(restartCallback = { restartWatching(vodItem) })

                    delay(10000)
                    // During these 12 seconds the flag stays true, so a switch made through
                    // wantSwitchTo plays straight away without another restart offer.
                    continueWatching = null
                }
            }
            else -> {
                handle(vodItem)
                continueWatching = null
            }
        }
    }

    /**
     * Writes a progress of 0 on IO and runs actionAfter on Main only if the write succeeds.
     */
    private fun resetProgress(vodItem: VodItem, actionAfter: () -> Unit) {
        launch(Dispatchers.IO) {
            try {
                progressService.setProgress(vodItem.trackId, 0.0)
                withContext(Dispatchers.Main) { actionAfter() }
            } catch (e: Throwable) {
                e.alert(
                        ExceptionAlertType.Alert(PopupDataButton(
                        "Повторить",
                        PopupButtonTypes.NEGATIVE,
                        actionCallback = { handle(vodItem.info.track) }
                ))
                )
            }
        }
    }

    /**
     * Called from the player's restart callback: progress is reset to 0 before playback, and the
     * event reports a timestamp of 0.
     */
    internal fun restartWatching(vodItem: VodItem) {
        continueWatching = false
        resetProgress(vodItem) {
            handle(vodItem)
            continueWatching = null
        }
        sendPlayDorraraEvent(vodItem, isPlayFromStart = true)
    }

    /**
     * Setting the flag first means a later re-entry with this item plays it directly.
     */
    private fun continueWatching(vodItem: VodItem) {
        continueWatching = true
        handle(vodItem)
        sendPlayDorraraEvent(vodItem)
    }

    override fun producePlayer(item: VodItem): TvVodFullScreenBone {
        // Example: with the button enabled, the first player shows it (true && !false) and every
        // later player hides it.
        val isVisibleSearchAgainButton = isVisibleSearchAgainButton && !isProjectRestart
        if (!isProjectRestart) {
            isProjectRestart = true
        }
        return TvVodFullScreenBone(
            this,
            isVisibleSearchAgainButton,
            searchAgainCallback
        )
    }

    override fun showContentPresenter(presenter: TvVodFullScreenBone) {
        bone.present(presenter)
    }

    /**
     * An item flagged for refresh is rebuilt from its track at its rollback position, and a null
     * result throws. Any other item is returned through nowNeedsRefresh().
     */
    override suspend fun refresh(item: VodItem) =
            if (item.needsRefresh) {
                vodItemFactory.create(item.info.track.typedId, item.rollbackProgressSeconds)
                        ?: throw Exception("Couldn't refresh VodItem $item")
            } else
                item.nowNeedsRefresh()

    override fun onChangeTrack(item: VodItem) {
        // NullItem placeholders are never forwarded to the changeTrack callback.
        if (item !is VodItem.NullItem) {
            onChangeTrackSuccess(item)
        }
    }

    private fun onChangeTrackSuccess(item: VodItem) {
        deferredHandling.set(false)
        changeTrack(item)
    }

    override fun onPaywallClose(presenter: TvVodFullScreenBone) {
        launch(Dispatchers.Main) {
            // Goes back only when the paywall came up before any real track change after a fresh
            // load.
            if (deferredHandling.get()) presenter.goBack()

            presenter.controller.unlockOverlay()

            deferredHandling.set(false)
        }
    }

    override fun makePayWall(): PayWallBase =
            ProxyPaywallBone(false, null, null, null)

    override fun makeHold(): SubscriptionHoldBone =
            SubscriptionHoldBone("player")

    /**
     * With no active subscription this returns false.
     */
    override fun isSubscriptionHold(): Boolean =
        purchaseService.activeSubscription?.let {
            it.isHold
        } ?: false

    private fun sendPlayDorraraEvent(vodItem: VodItem, isPlayFromStart: Boolean = false) {
        val trackMorpheusId = vodItem.info.track.morpheusId.toString()
        // The elvis applies only to the else branch: a restart always reports 0, and otherwise the
        // saved stopTime is used, or 0 when there is none.
        val eventTimestamp = if (isPlayFromStart) 0L else vodItem.info.track.view?.stopTime?.toLong()
                ?: 0L
        Log.d("dorrara_event",
                "VodPlaybackController sendPlayDorraraEvent." +
                        "\ntrackMorpheusId: $trackMorpheusId" +
                        "\neventTimestamp: $eventTimestamp" +
                        "\ntype: START")
        launch(Dispatchers.IO) {
            dorraraService.sendEventSafely(
                    trackMorpheusId,
                    eventTimestamp,
                    MediatagEvent.ViewTypes.START
            )

        }
    }

    companion object {
        /**
         * Generic over any Bone, so callers pass a context without naming the controller's player
         * type.
         */
        operator fun <T : Bone> invoke(
                context: T,
                selectTrack: (VodItem) -> Unit,
                isVisibleSearchAgainButton: Boolean = false,
                searchAgainCallback: () -> Unit
        ) =
                VodPlaybackController(
                        context = context,
                        changeTrack = selectTrack,
                        isVisibleSearchAgainButton = isVisibleSearchAgainButton,
                        searchAgainCallback = searchAgainCallback
                )
    }
}
