/*
 * Drives a channel player screen by holding the current channel, its loaded schedule and the event
 * on air as state flows that the fragment can observe. Switching channels goes through an
 * availability check that emits a new current channel. The collector started in init reacts to
 * each new channel by fetching its schedule. Each fetch cancels the one before it, and the on-air
 * event can also be recomputed from the loaded schedule without a new request.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.extensions.getOnAirEvent
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.services.repos.TvScheduleRequest
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.purchase_api.PurchaseService

class ChannelPlayerBone(
    channel: Channel,
    private val genre: Genre
) : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * Finds the current channel by id in the filtered list and gives -1 when it is absent, for
     * example after it was opened from outside the chosen genre; at -1 neither switch method
     * moves.
     */
    private fun getCurrentChannelIndex(): Int {
        val idx = _currentChannelState.value
        return channels.indexOfFirst { it.id ==  idx.id }
    }

    private var fetchScheduleJob: Job? = null

    private val channelsRepository: ChannelsRepository by instance()
    private val purchaseService: PurchaseService by instance()

    private val hasSubscription: Boolean
        get() = purchaseService.activeSubscription != null

    private val fragment = ChannelPlayerFragment()

    override val seed: () -> ChannelPlayerFragment = { fragment }

    /**
     * Genre id 0 keeps the whole repository list, and any other genre keeps only the channels
     * listing it, in repository order, which sets what previous and next mean.
     */
    private val channels: List<Channel> = if (genre.id == 0) channelsRepository.channelsList else channelsRepository.channelsList.filter { it.genres.contains(genre) }

    private val _currentChannelState = MutableStateFlow(channel)
    val currentChannelState: StateFlow<Channel> = _currentChannelState.asStateFlow()

    private val _currentChannelScheduleState = MutableStateFlow<ChannelScheduleState>(ChannelScheduleState.Pending)
    val currentChannelScheduleState: StateFlow<ChannelScheduleState> = _currentChannelScheduleState.asStateFlow()

    private val _onAirScheduleEventState = MutableStateFlow<ScheduleEvent?>(null)
    val onAirScheduleEventState: StateFlow<ScheduleEvent?> = _onAirScheduleEventState.asStateFlow()

    /**
     * This block must follow the flow declarations above, since initializers run in order. A
     * StateFlow hands its current value to a new collector, so the starting channel's schedule is
     * fetched at once. Emitting an equal channel again is conflated and starts no fetch.
     */
    init {
        currentChannelState
            .onEach { fetchSchedule(it) }
            .launchIn(this)
    }

    fun previousChannel() {
        launch(Dispatchers.IO) {
            val channelIndex = getCurrentChannelIndex()
            // Index 0 has no predecessor, so the first channel stays put.
            if (channelIndex > 0) {
                val prevChannel = channels.getOrNull(channelIndex - 1)
                prevChannel?.let { previous -> checkChannelAvailability(previous) }
            }
        }
    }

    fun nextChannel() {
        launch(Dispatchers.IO) {
            val channelIndex = getCurrentChannelIndex()
            if (channelIndex >= 0) {
                // On the last channel getOrNull gives null and nothing changes.
                val nextChannel = channels.getOrNull(channelIndex + 1)
                nextChannel?.let { next -> checkChannelAvailability(next) }
            }
        }
    }

    fun updateOnAirScheduleEvent() {
        launch(Dispatchers.IO) { findOnAirScheduleEvent() }
    }

    // Switches only to channels that are free or covered by an active subscription.
    private suspend fun checkChannelAvailability(channel: Channel) {
        // A locked channel without a subscription matches no branch, so the current channel stays
        // and the channel beyond it is not tried.
        when {
            channel.availability.isAvailable -> _currentChannelState.emit(channel)
            hasSubscription -> _currentChannelState.emit(channel)
        }
    }

    private fun fetchSchedule(channel: Channel) {
        // Cancelling the older job stops a slow response for a channel already left from
        // overwriting the state of the new one.
        fetchScheduleJob?.cancel()
        fetchScheduleJob = launch(Dispatchers.IO) {
            _currentChannelScheduleState.emit(ChannelScheduleState.Loading)
            val schedule = TvScheduleRequest(channel.id).list().getOrNull()?.sortedBy { it.beginDate }
            val onAirEvent = schedule?.run { getOnAirEvent() }

            when {
                // A missing result and an empty list are both reported as Error, with no on-air
                // event.
                schedule.isNullOrEmpty() -> {
                    _currentChannelScheduleState.emit(ChannelScheduleState.Error)
                    _onAirScheduleEventState.emit(null)
                }
                else -> {
                    val scheduleList = schedule
                    // The on-air event is published before Success, so observers of the list
                    // already find it set.
                    _onAirScheduleEventState.emit(onAirEvent)
                    _currentChannelScheduleState.emit(ChannelScheduleState.Success(scheduleList))
                }
            }
        }
    }

    private suspend fun findOnAirScheduleEvent() {
        // Reuses the loaded list with no request, and in any state other than Success nothing is
        // emitted.
        _currentChannelScheduleState.value.also { state ->
            if (state is ChannelScheduleState.Success) _onAirScheduleEventState.emit(state.list.getOnAirEvent())
        }
    }
}
