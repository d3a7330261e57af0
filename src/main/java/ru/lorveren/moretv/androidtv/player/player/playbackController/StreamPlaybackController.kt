/*
 * Plays schedule events on the streaming screen: each event gets a new StreamingScreenBone, which
 * is shown from the given bone. When an event is unavailable, refresh reloads the channel
 * repository and suspends until a repository listener callback clears the waiting flag. Track
 * changes go to the supplied callback and stop a later paywall close from navigating back. The
 * purchase service decides whether the subscription is on hold.
 */
package ru.lorveren.moretv.androidtv.player.player.playbackController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.androidtv.player.player.streaming.StreamingScreenBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.SubscriptionHoldBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallBone
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.player.plabackcontroller.PayWallBase
import ru.lorveren.moretv.common.player.plabackcontroller.PlaybackController
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.widgets_new.interfaces.ChannelSelector
import ru.lorveren.moretv.purchase_api.PurchaseService

class StreamPlaybackController(
    bone: Bone,
    private val changeTrack: (ScheduleEvent) -> Unit,
    private val channelSelectorDelegate: ChannelSelector
) : PlaybackController<ScheduleEvent, StreamingScreenBone>(bone), KodeinGlobalAware,
    ChannelsRepository.Listener {

    interface RefreshListener {
        fun onRefreshEnded()
        fun onRefreshStarted()
    }

    var refreshListener: RefreshListener? = null

    private val channelsRepository: ChannelsRepository by instance()
    private val purchaseService: PurchaseService by instance()

    /**
     * Set by refresh before reloading and cleared by either repository callback; refresh loops on
     * it until then.
     */
    private var waiting = false
    // Cleared once the track is changed, so closing the paywall no longer navigates back
    private var flag = true

    override fun producePlayer(item: ScheduleEvent): StreamingScreenBone {
        return StreamingScreenBone(this, channelSelectorDelegate)
    }

    override fun showContentPresenter(presenter: StreamingScreenBone) = bone.show(presenter)
    override fun onPaywallClose(presenter: StreamingScreenBone) {
        if(flag) presenter.goBack()
    }

    override suspend fun refresh(item: ScheduleEvent): ScheduleEvent {
        // An available event is returned at once, without notifying refreshListener or touching
        // the repository.
        if (item.availability.isAvailable) {
            return item
        }
        withContext(Dispatchers.Main) {
            refreshListener?.onRefreshStarted()
        }

        waiting = true

        // Registering before refreshChannels means a callback fired during the reload is still
        // seen; the finally block unregisters even if the refresh throws or the coroutine is
        // cancelled.
        channelsRepository.listeners.addDelegate(this)
        try {
            channelsRepository.refreshChannels()

            // Wait until the repository reports that channels were changed or refetched
            while (waiting) {
                // yield lets other coroutines run and checks for cancellation, so the loop can be
                // stopped while it waits.
                yield()
            }
        } finally {
            channelsRepository.listeners.removeDelegate(this)
        }
        withContext(Dispatchers.Main) {
            refreshListener?.onRefreshEnded()
        }
        // The same item is returned, and its availability is not checked again here.
        return item
    }

    override fun onChangeTrack(item: ScheduleEvent) {
        flag = false
        changeTrack.invoke(item)
    }

    override fun channelsWasChanged() {
        waiting = false
    }

    override fun channelsWasRefetched() {
        waiting = false
    }

    override fun wantSwitchTo(item: ScheduleEvent) {
        handle(item)
    }

    override fun makePayWall(): PayWallBase = ProxyPaywallBone(false, null, null, null)
    override fun makeHold(): SubscriptionHoldBone = SubscriptionHoldBone("tv")
    /**
     * Having no active subscription counts as not being on hold.
     */
    override fun isSubscriptionHold(): Boolean = purchaseService.activeSubscription?.isHold ?: false
}
