/*
 * Keeps the current channel list and a genre list derived from it, reloading both when
 * authorization, purchases or network reachability change. Each trigger calls refreshChannels,
 * which cancels any running load and launches a coroutine that fetches channels through the
 * retryer. The result is assigned to channelsList, whose setter rebuilds the genres, updates both
 * flows and notifies listeners.
 */
package ru.lorveren.moretv.common.services.channelservice

import com.github.debop.kodatimes.minutes
import com.github.debop.kodatimes.seconds
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.joda.time.Period
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachability
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.core_base.MulticastDelegate
import ru.lorveren.moretv.purchase_api.PurchaseService

class ChannelsRepositoryImpl(
    authService: AuthService,
    networkReachabilityService: NetworkReachabilityService,
    purchaseService: PurchaseService
) : ChannelsRepository,
    AuthService.Listener,
    NetworkReachabilityService.Listener,
    PurchaseService.Listener {

    override val listeners = MulticastDelegate<ChannelsRepository.Listener>()

    // Five empty slots until the first channel list arrives
    override var channelGenres: List<Genre?> = listOf(null, null, null, null, null)
        private set

    private val _channelGenresState = MutableStateFlow<List<Genre?>>(emptyList())
    override val channelGenresState: StateFlow<List<Genre?>> = _channelGenresState

    private val _channelsState = MutableStateFlow<List<Channel>>(emptyList())
    override val channelsState: StateFlow<List<Channel>> = _channelsState

    override var channelsList: List<Channel> = emptyList()
        private set(value) {
            // An equal list skips the genre rebuild, the flow updates and channelsWasChanged, but
            // still reaches channelsWasRefetched below.
            if (value != field) {
                field = value
                // Genres ordered by how many channels carry them, after the "all" entry
                this.channelGenres = listOf(Genre.ALL) + value
                    .asSequence()
                    .map { it.genres }
                    .flatten()
                    .groupBy { it }
                    .map { Pair(it.key, it.value.size) }
                    .sortedByDescending { it.second }
                    .map { it.first }
                    .toList()
                // For example, channels with genres [A, B] and [A] yield [ALL, A, B], because A
                // counts 2 and B counts 1. Equal counts keep first-seen order, since both the
                // grouping and the sorting are stable. tryEmit on a MutableStateFlow always
                // succeeds.
                this._channelGenresState.tryEmit(channelGenres)
                this._channelsState.tryEmit(value)
                listeners { channelsWasChanged() }
            }
            listeners { channelsWasRefetched() }
        }

    private var refreshJob: Job? = null
    private val retryer: RequestRetryer = RequestRetryer(
        Period.ZERO,
        arrayOf(10.seconds(), 30.seconds(), 2.minutes())
    )

    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseService.PurchaseUpdateReason
    ) {
        refreshChannels()
    }

    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive
    ) {
        refreshChannels()
    }


    override fun networkStatusChanged(status: NetworkReachability.Status) {
        // Only a reachable status triggers a reload, so losing the network keeps the last list.
        if (status !is NetworkReachability.Status.Reachable) {
            return
        }
        refreshChannels()
    }

    /**
     * Subscribes to the three services, then starts the first load so the list fills without
     * waiting for an event.
     */
    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
        networkReachabilityService.multicast.addDelegate(this)

        refreshChannels()
    }

    override fun refreshChannels() {
        // Cancelling first stops an older, slower load from overwriting the result of a newer one.
        refreshJob?.cancel()

        refreshJob = GlobalScope.launch {
            // getOrThrow turns a failed Result into an exception for the retryer. The setter then
            // runs, and notifies listeners, on this GlobalScope coroutine rather than on the
            // caller's thread.
            channelsList = retryer.tryRequest { ChannelsRequest().list().getOrThrow() }
        }
    }

    /**
     * These billing callbacks need no reload.
     */
    override fun errorBillingUnavailable() {}

    override fun purchaseCanceled() {}

    override fun purchasesActualized() {}
}
