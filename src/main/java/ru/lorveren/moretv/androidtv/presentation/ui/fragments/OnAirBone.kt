/*
 * Drives the on-air TV screen, where a genre selector and a channel grid sit in one root layout
 * and choosing a genre sets the grid's genre. Selecting a schedule event opens the channel player.
 * If that channel is unavailable, the active subscription decides between the player, a hold
 * screen or a paywall. Any other item is passed to the router. Next and previous channel step
 * through the grid's current data from the event last given to changeChannel, which the playback
 * controller receives as a callback. The widgets and the layout are lazy, so each is built on
 * first access.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.androidtv.player.player.playbackController.StreamPlaybackController
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.ChannelPlayerBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.SubscriptionHoldBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallBone
import ru.lorveren.moretv.androidtv.widgets.widgets.tvChannelCollectionWidget.ChannelsGridLayout
import ru.lorveren.moretv.androidtv.widgets.widgets.tvChannelCollectionWidget.ChannelsSelectorLayout
import ru.lorveren.moretv.common.extensions.nextChannel
import ru.lorveren.moretv.common.extensions.previousChannel
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.interfaces.ChannelSelector
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.common.widgets_new.tvprogram.ChannelsForGenreWidget
import ru.lorveren.moretv.common.widgets_new.tvprogram.GenreSelectorWidget
import ru.lorveren.moretv.purchase_api.PurchaseService

class OnAirBone : Phalanx(), KodeinGlobalAware, ChannelSelector, CoroutineScope by EntityScope() {

    override val seed: () -> OnAirFragment = { OnAirFragment() }

    private val router: Router by instance()
    private val purchaseService: PurchaseService by instance()

    /**
     * A shared flow with no replay, so an emission made while nothing collects is not kept.
     */
    private val _focusOnFirstElementEvent = MutableSharedFlow<Unit>()
    val focusOnFirstElementEvent = _focusOnFirstElementEvent.asSharedFlow()

    /**
     * Stays null until changeChannel runs, and while it is null nextChannel and previousChannel do
     * nothing.
     */
    private var currentScheduleEvent: ScheduleEvent? = null

    private val streamPlaybackController: StreamPlaybackController by lazy {
        // The bone itself is passed twice, with changeChannel as the callback between the two.
        StreamPlaybackController(this, ::changeChannel, this)
    }

    fun setRefreshListenerToStreamPlaybackController(listener: StreamPlaybackController.RefreshListener) {
        streamPlaybackController.refreshListener = listener
    }

    fun onItemSelect(item: Any) {
        if (item is ScheduleEvent) {
            // A schedule event without a channel is ignored.
            val channel = item.channel ?: return
            if (channel.availability.isAvailable) {
                show(ChannelPlayerBone(channel, channelsWidget.genre))
            } else {
                val subscription = purchaseService.activeSubscription
                // Example: with no subscription the paywall opens, and with a held subscription
                // the hold screen opens. A subscription that is not held still opens the player
                // for an unavailable channel.
                if (subscription == null || subscription.isHold) {
                    show(if (subscription != null && subscription.isHold) SubscriptionHoldBone("tv")
                    else ProxyPaywallBone(false, null, null, null))
                } else {
                    show(ChannelPlayerBone(channel, channelsWidget.genre))
                }
            }
        } else router.navigateToItem(item, this)
    }

    private fun changeChannel(scheduleEvent: ScheduleEvent) {
        currentScheduleEvent = scheduleEvent
    }

    override fun nextChannel() {
        // The neighbour is looked up in whatever data the grid holds now. If none is found, the
        // controller is not called.
        currentScheduleEvent?.nextChannel( channelsWidget.dataSource.data )
            ?.let { streamPlaybackController.handle(it) }
    }

    override fun previousChannel() {
        currentScheduleEvent?.previousChannel( channelsWidget.dataSource.data )
        ?.let { streamPlaybackController.handle(it) }
    }

    internal val channelsWidget: ChannelsForGenreWidget by lazy {
        ChannelsForGenreWidget(viewSource = channelCollectionViewSource)
    }

    private val genresWidget: GenreSelectorWidget by lazy {
        GenreSelectorWidget(viewSource = channelsTabsViewSource) {
            // The genre set here is also the one later passed to ChannelPlayerBone on selection.
            channelsWidget.genre = it
        }
    }

    val layout: RootLayout by lazy {
        val channelsLayout = ChannelsGridLayout(channelsWidget)
        val channelsSelectorLayout = ChannelsSelectorLayout(genresWidget)

        // The selector comes first in the list, ahead of the grid.
        RootLayout(
            listOf(channelsSelectorLayout, channelsLayout),
            spacing = 20
        ).apply {
            handleFocuses = true
        }
    }

    fun focusOnFirstElementEvent() {
        // emit suspends, so it runs in a coroutine on the main dispatcher within the bone's
        // EntityScope.
        launch(Dispatchers.Main) {
            _focusOnFirstElementEvent.emit(Unit)
        }
    }
}
