/*
 * Plays live TV schedule events through the generic PlaybackController, supplying its paywall,
 * subscription-hold screen, player bone and hold check. Before playback continues, refresh asks
 * the channels repository to refetch and suspends until this object, registered as a repository
 * listener, receives channelsWasRefetched, which clears the shared waiting flag. Player bones are
 * shown on the main dispatcher, and switch requests go straight back through handle.
 */
package ru.lorveren.moretv.modules.tv

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.player.plabackcontroller.PlaybackController
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.modules.subscription.ui.player.PlayerPaywallBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.SubscriptionHoldBone

class StreamPlaybackController(bone: Bone) :
    PlaybackController<ScheduleEvent, StreamingScreenBone>(bone), KodeinGlobalAware, ChannelsRepository.Listener, KoinComponent {

    private var waiting = false
    override fun makePayWall() = PlayerPaywallBone()

    override fun makeHold() = SubscriptionHoldBone("tv")

    override fun isSubscriptionHold(): Boolean = purchaseService.activeSubscription?.isHold == true

    override fun producePlayer(item: ScheduleEvent): StreamingScreenBone = StreamingScreenBone(item, this)

    override fun showContentPresenter(presenter: StreamingScreenBone) {
        launch(Dispatchers.Main) {
            bone show presenter
        }
    }

    // Waits until the channels repository reports that the channel list was refetched
    override suspend fun refresh(item: ScheduleEvent): ScheduleEvent {
        // Set before registering and refetching, so a callback that arrives during refreshChannels
        // is not later overwritten by this assignment.
        waiting = true
        channelsRepository.listeners.addDelegate(this)
        try {
            channelsRepository.refreshChannels()

            // Each yield lets other coroutines run between checks, so the loop ends only once
            // channelsWasRefetched has cleared the flag; the item is then returned unchanged.
            while (waiting)
                yield()
        } finally {
            // Unregisters even when refreshChannels throws or the coroutine is cancelled, so later
            // refetches no longer reach this instance.
            channelsRepository.listeners.removeDelegate(this)
        }
        return item
    }

    override fun wantSwitchTo(item: ScheduleEvent) {
        handle(item)
    }

    override fun channelsWasRefetched() {
        waiting = false
    }

    override fun channelsWasChanged() = Unit


    private val channelsRepository: ChannelsRepository by instance()
    private val purchaseService: PurchaseService by instance()
}
