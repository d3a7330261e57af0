/*
 * Drives playback for items that carry availability. handle refreshes an item on the IO
 * dispatcher, then switches to the main dispatcher. There it either loads the item into a player
 * or presents a pay wall over bone. The player is created once through producePlayer and shown
 * through showContentPresenter, then reused until presenterDidClosed clears it. Starting a new
 * request cancels the previous one, and subclasses may override refresh and onChangeTrack.
 */
package ru.lorveren.moretv.modules

import androidx.annotation.CallSuper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.common.models.WithAvailability
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.modules.player.PlayerPresenter
import ru.lorveren.moretv.modules.subscription.ui.PayWallBone
import kotlin.coroutines.CoroutineContext

abstract class PlaybackController<InputType: WithAvailability, PresenterType: PlayerPresenter<InputType> >( val bone: Bone): PlayerPresenter.Delegate<InputType>, CoroutineScope {

    private val scope = EntityScope()

    protected open suspend fun refresh(item: InputType): InputType = item
    open fun onChangeTrack(item: InputType) = Unit
    protected abstract fun producePlayer(item: InputType): PresenterType
    protected abstract fun showContentPresenter(presenter: PresenterType)

    protected var player: PresenterType? = null
    private var payWallBone: PayWallBone? = null
    private var job: Job? = null

    internal fun autoPlay() { play() }

    fun pause() { player?.pause() }

    fun play() { player?.play() }

    /**
     * Cancels coroutines launched in this scope, including a pending handle job.
     */
    fun destroy() { cancel() }

    @CallSuper
    override fun presenterDidClosed() { player = null }

    @CallSuper
    override fun wantSwitchTo(item: InputType) = handle(item)

    fun handle(item: InputType) {
        // Only the latest request is meant to proceed.
        job?.cancel()
        // The catch swallows every throwable, cancellation included, so a failed refresh changes
        // nothing.
        job = launch(Dispatchers.IO) {
            try {
                val refreshed = refresh(item)
                withContext(Dispatchers.Main) {
                    // Playback stops first, whether the item switches or a pay wall opens.
                    pause()
                    // When unavailable, the existing pay wall or a new one gets a fresh close
                    // callback and is presented on bone.
                    if (refreshed.availability.isAvailable) {
                        // The callback is cleared before closing, so dismissing the pay wall here
                        // does not call handle or autoPlay again.
                        payWallBone?.let {
                            payWallBone = null
                            it.closeCallback = null
                            it.closePayWall()
                        }
                        onChangeTrack(refreshed)
                        // On the first item the player is wired back to this controller as its
                        // delegate, loaded and shown. Later items reuse it and resume through
                        // autoPlay.
                        if (player == null) {
                            player = producePlayer(refreshed)
                                    .also { it.delegate = this@PlaybackController }
                            player?.set(refreshed)
                            player?.let { showContentPresenter(it) }
                        } else {
                            player?.set(refreshed)
                            autoPlay()
                        }
                    } else {
                        (payWallBone ?: PayWallBone())
                                .also { payWallBone = it }
                                .also {
                                    // With a subscription now active the refreshed item goes through
                                    // handle again; otherwise the current player resumes.
                                    it.closeCallback = {
                                        payWallBone = null
                                        if (it.purchaseService.activeSubscription != null) handle(refreshed) else autoPlay()
                                    }
                                }
                                .also { bone.present(it) }
                    }
                }
            } catch (ignore: Throwable) { }
        }
    }

    /**
     * launch in handle runs in the EntityScope context, so destroy cancels it.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}
