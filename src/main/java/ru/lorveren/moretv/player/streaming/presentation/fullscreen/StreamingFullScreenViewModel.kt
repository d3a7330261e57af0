package ru.lorveren.moretv.player.streaming.presentation.fullscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.extensions.getOnAirEvent
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.services.repos.TvScheduleRequest
import ru.lorveren.moretv.player.streaming.domain.StreamingInteractor
import ru.lorveren.moretv.player.streaming.presentation.state.ChannelScheduleState
import ru.lorveren.moretv.player.streaming.presentation.state.ValvoroTvPlayerState

class StreamingFullScreenViewModel(
    val channelId: Int,
    val analyticService: AnalyticService
) : ViewModel(), KoinComponent {
    private val streamingInteractor: StreamingInteractor by inject()

    private val _currentChannelState: MutableStateFlow<Channel?> = MutableStateFlow(null)
    private val currentChannelState: StateFlow<Channel?> = _currentChannelState.asStateFlow()

    private val _valvoroTvPlayerState: MutableStateFlow<ValvoroTvPlayerState> = MutableStateFlow(ValvoroTvPlayerState.Play)
    val valvoroTvPlayerState: StateFlow<ValvoroTvPlayerState> = _valvoroTvPlayerState.asStateFlow()

    private val _onAirScheduleEventState: MutableStateFlow<ScheduleEvent?> = MutableStateFlow(null)
    val onAirScheduleEventState: StateFlow<ScheduleEvent?> = _onAirScheduleEventState.asStateFlow()

    private val _currentChannelScheduleState: MutableStateFlow<ChannelScheduleState> = MutableStateFlow(ChannelScheduleState.Pending)

    private val _fillTypeState: MutableStateFlow<FillType> = MutableStateFlow(FillType.FIT)
    val fillTypeState: StateFlow<FillType> = _fillTypeState.asStateFlow()

    private var fetchScheduleJob: Job? = null

    init {
        streamingInteractor.getChannelsUseCase()
            .onEach {
                // The state flow does not re-emit an equal channel, so its schedule is fetched here.
                val previousChannel = _currentChannelState.value
                // Reset first so that an equal channel still replaces the stored one, whose config
                // url may have changed.
                _currentChannelState.value = null
                // Stays null when no channel has a matching id, so getConfigUrl returns null.
                _currentChannelState.value = it.firstOrNull { channel ->
                    channel.id == channelId
                }
                _currentChannelState.value
                    ?.takeIf { channel -> channel == previousChannel }
                    ?.let(::fetchSchedule)
            }.launchIn(viewModelScope)

        // Null is filtered out here, so every new channel triggers a schedule fetch; an equal channel
        // is fetched by the collector above. If the channel is missing, no fetch starts and the last
        // schedule stays.
        currentChannelState.filterNotNull()
            .onEach(::fetchSchedule)
            .launchIn(viewModelScope)

        streamingInteractor.refreshChannelsUseCase()
    }

    private fun fetchSchedule(channel: Channel) {
        // Cancel the previous fetch so that a slower response for an earlier channel emission
        // cannot overwrite the state of a newer one.
        fetchScheduleJob?.cancel()
        fetchScheduleJob = viewModelScope.launch(Dispatchers.IO) {
            _currentChannelScheduleState.emit(ChannelScheduleState.Loading)
            val response = TvScheduleRequest(channel.id).list()
            // The list is sorted by begin date before the on-air event is found, and the sorted
            // list is what Success carries.
            val schedulesForToday = response.getOrNull()
                ?.sortedBy { it.beginDate }

            val onAirScheduleEvent = schedulesForToday?.getOnAirEvent()

            // A failed request (null) and an empty schedule are both reported as Error, and any
            // previously found on-air event is cleared.
            if (schedulesForToday.isNullOrEmpty()) {
                _currentChannelScheduleState.emit(ChannelScheduleState.Error)
                _onAirScheduleEventState.emit(null)

                return@launch
            }

            _onAirScheduleEventState.emit(onAirScheduleEvent)
            _currentChannelScheduleState.emit(ChannelScheduleState.Success(schedulesForToday))
        }
    }

    /**
     * Attempts to re-calculate which event is currently airing, if any.
     * If the current channel schedule state is not in a [ChannelScheduleState.Success] state then no-op.
     */
    fun updateOnAirScheduleEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            findOnAirScheduleEvent()
        }
    }

    private suspend fun findOnAirScheduleEvent() {
        // This reads a snapshot. In Pending, Loading or Error, the on-air event is left as it was.
        _currentChannelScheduleState.value.let {
            if (it is ChannelScheduleState.Success) {
                _onAirScheduleEventState.emit(it.list.getOnAirEvent())
            }
        }
    }

    fun updateFillType(fillType: FillType) {
        _fillTypeState.value = fillType
    }

    /**
     * Get the ValvoroTV config url that's associated with the current channel.
     */
    fun getConfigUrl(): String? = currentChannelState.value?.valvoroAndroidSDK
}
