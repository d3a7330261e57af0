/*
 * Coordinates playback of items that may be unavailable. Each handle call cancels the previous
 * job, refreshes the item on the IO dispatcher and pauses the current player, then on the main
 * thread either hands the item to a player (creating and showing one on first use) or presents a
 * hold screen or paywall. Across calls it keeps the current job, the player and any open paywall
 * or hold; the close callbacks clear that state. The paywall's payment callback re-enters handle
 * with a continuation and suspends until that run reports whether the item became available.
 * destroy closes any open screen and cancels the scope.
 */
package ru.lorveren.moretv.common.player.plabackcontroller

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.horovodovodo4ka.astaroth.Log
import pro.horovodovodo4ka.astaroth.log_verbose_error
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.common.models.WithAvailability
import ru.lorveren.moretv.common.utils.EntityScope

/**
 * Subclasses supply the player, paywall and hold factories; the controller makes itself each
 * player's delegate and launches its jobs in its own EntityScope.
 */
abstract class PlaybackController<InputType : WithAvailability, PresenterType : PlayerPresenter<InputType>>(
    val bone: Bone
) : PlayerPresenter.Delegate<InputType>,
    CoroutineScope by EntityScope() {

    /**
     * Job of the latest handle call; a new call cancels it, so only the newest item is applied.
     */
    private var playJob: Job? = null
    /**
     * Created by handle on the first available item and reused for later ones; presenterDidClosed
     * resets it to null.
     */
    protected var player: PresenterType? = null
        private set
    /**
     * At most one of these two is open, because handle presents a new one only when both are null.
     */
    internal var payWall: PayWallBase? = null
    internal var holdBone: BaseSubscriptionHoldBone? = null
    private var confirmation: Continuation<Boolean>? = null

    protected abstract fun producePlayer(item: InputType): PresenterType
    protected abstract fun showContentPresenter(presenter: PresenterType)
    protected abstract fun makePayWall(): PayWallBase
    protected abstract fun makeHold(): BaseSubscriptionHoldBone
    /**
     * For unavailable content, true selects the hold screen and false selects the paywall.
     */
    protected abstract fun isSubscriptionHold(): Boolean

    protected open fun onPaywallClose(presenter: PresenterType) {

    }

    protected open fun onHandleOver() {

    }

    protected open fun onChangeTrack(item: InputType) {

    }

    override fun presenterDidClosed() {
        // With the player gone, the next available item produces and shows a fresh one.
        player = null
    }

    fun handle(item: InputType) = handle(item, null, this)
    /**
     * A non-null continuation marks a payment-flow call: availability is reported through it, and
     * the paywall and hold are left untouched.
     */
    internal fun handle(item: InputType, actionPaywallOrHoldCloseConfirmation: Continuation<Boolean>?, scope: CoroutineScope) {
        playJob?.cancel()

        playJob = scope.launch(Dispatchers.Main) {
            try {


                val itemRefreshed = withContext(Dispatchers.IO) {
                    refresh(item)
                }

                // The player stays paused while a paywall or hold is shown; it resumes through
                // activatePlayer or a screen's close callback.
                pause()

                if (itemRefreshed.availability.isAvailable) {
                    // If there is a confirmation, resume it,
                    // otherwise close the paywall and the hold screen
                    if (actionPaywallOrHoldCloseConfirmation != null) {
                        actionPaywallOrHoldCloseConfirmation.resume(true)
                    } else {
                        payWall?.apply {
                            // Detaches the payment callback before closing, and resetting the
                            // field lets a later unavailable item present a new paywall.
                            paymentCallback = null
                            closePayWall()
                            payWall = null
                        }
                        holdBone?.apply {
                            closeCallback = null
                            closeScreen()
                            holdBone = null
                        }
                    }
                    onChangeTrack(itemRefreshed)

                    if (player == null) {
                        // For the first available item, the presenter gets this controller as
                        // delegate and receives the item before it is shown.
                        player = producePlayer(itemRefreshed).also { presenter ->
                            presenter.delegate = this@PlaybackController
                            player = presenter
                            player?.set(itemRefreshed)
                            player?.run {
                                showContentPresenter(this)
                            }
                        }
                    } else {
                        player?.set(itemRefreshed)

                        // An existing player was paused above, so it resumes here after taking the
                        // new item.
                        activatePlayer()
                    }

                    onHandleOver()

                } else { // content isn't available
                    // Handling using PayWall or SubscriptionHoldBone
                    //
                    // if there is confirmation, just resume and return
                    actionPaywallOrHoldCloseConfirmation?.let {
                        // For a payment-flow call, the paywall stays open and the waiting callback
                        // receives false.
                        it.resume(false)
                        return@launch
                    }

                    // else, deal with bones
                    if (payWall == null && holdBone == null)
                        if (isSubscriptionHold())
                            makeHold()
                                .also { hold ->
                                    hold.closeCallback = {
                                        activatePlayer()
                                        holdBone = null
                                        player?.run {
                                            onPaywallClose(this)
                                        }
                                    }
                                    bone.present(hold)
                                    holdBone = hold
                                }
                        else {
                            makePayWall()
                                .also { paywall ->
                                    paywall.closeCallback = {
                                        activatePlayer()
                                        payWall = null
                                        player?.run {
                                            onPaywallClose(this)
                                        }
                                    }
                                    // Suspends until a nested handle run for the same refreshed
                                    // item resumes it: true if the item is now available (that run
                                    // then also updates the player) or if the run is cancelled,
                                    // false otherwise.
                                    paywall.paymentCallback = { coroutineScope { suspendCoroutine<Boolean> { handle(itemRefreshed, it, this) } } }
                                    bone.present(paywall)
                                    payWall = paywall
                                }
                        }
                }
            } catch (e: Throwable) {
                // Any failure, including one from refresh, is only logged, and no player, paywall
                // or hold change follows.
                Log.log_verbose_error(e)
            }
        }.also {
            it.invokeOnCompletion {
                // A cancelled run, for example one replaced by a newer handle call, still answers
                // a waiting payment callback with true.
                if (it is CancellationException)
                    actionPaywallOrHoldCloseConfirmation?.resume(true)
            }
        }
    }

    /**
     * Called on Dispatchers.IO. By default it returns the item unchanged, so subclasses can reload
     * availability here.
     */
    protected open suspend fun refresh(item: InputType) = item

    internal fun activatePlayer() {
        play()
    }

    fun pause() {
        player?.pause()
    }

    fun play() {
        player?.play()
    }

    fun destroy() {
        payWall?.apply {
            closePayWall()
        }
        holdBone?.apply {
            closeScreen()
        }
        // Cancelling the scope also cancels any running handle job launched in it.
        cancel()
    }
}
