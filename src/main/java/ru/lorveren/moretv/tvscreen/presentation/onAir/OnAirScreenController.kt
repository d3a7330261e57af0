/*
 * Runs the on-air TV tab by collecting genres, schedule events and the active subscription from
 * the injected interactor into state flows. It derives the genre chips and the filtered channel
 * list by combining those flows with the selected genre id. RenderTab feeds the derived flows to
 * Compose, and user actions come back through invokeOnAirUserAction. Changing the selection
 * re-runs both combine pipelines. A channel click ends in playback, the hold screen or the
 * paywall, then posts an analytics event.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.tvscreen.analytics.TvDefaultBlockChannelEvent
import ru.lorveren.moretv.tvscreen.domain.interactor.OnAirInteractor
import ru.lorveren.moretv.tvscreen.presentation.TabController
import ru.lorveren.moretv.tvscreen.presentation.TvScreenBone
import ru.lorveren.moretv.tvscreen.presentation.model.ChannelItem
import ru.lorveren.moretv.tvscreen.presentation.model.GenreItem
import ru.lorveren.moretv.tvscreen.presentation.model.toChannelItem
import ru.lorveren.moretv.tvscreen.presentation.model.toGenreItem
import ru.lorveren.moretv.tvscreen.presentation.onAir.actions.OnAirUserAction

internal class OnAirScreenController(
    private val coroutineScope: CoroutineScope,
    internal val hostBone: Bone,
    internal val boneRouter: BoneRouter,
    private val analyticService: AnalyticService
) : TabController, KoinComponent, TvScreenBone.Listener {

    private val onAirInteractor: OnAirInteractor by inject()
    /**
     * Resolved lazily by Koin on first access, with hostBone passed as its construction parameter.
     */
    internal val onAirScreenPlaybackController: OnAirScreenPlaybackController by inject {
        parametersOf(
            hostBone
        )
    }

    private val _scheduleEventsState: MutableStateFlow<List<ScheduleEvent>> =
        MutableStateFlow(emptyList())

    private val _channelGenreItemsState: MutableStateFlow<List<GenreItem>> =
        MutableStateFlow(emptyList())
    private val channelGenreItemsState: StateFlow<List<GenreItem>> =
        _channelGenreItemsState.asStateFlow()

    private val scheduleEventsState: StateFlow<List<ScheduleEvent>> =
        _scheduleEventsState.asStateFlow()

    /**
     * -1 means no genre chosen yet; mapGenresToGenreItems replaces it with the first genre's id
     * once genres arrive.
     */
    private val _selectedGenreIdState: MutableStateFlow<Int> =
        MutableStateFlow(-1)
    private val selectedGenreIdState: StateFlow<Int> =
        _selectedGenreIdState.asStateFlow()

    private val _channelItemsState: MutableStateFlow<List<ChannelItem>> =
        MutableStateFlow(emptyList())
    private val channelItemsState: StateFlow<List<ChannelItem>> =
        _channelItemsState.asStateFlow()

    private val _activeSubscriptionState: MutableStateFlow<PaymentSubscriptionV3?> =
        MutableStateFlow(null)

    internal val activeSubscriptionState: StateFlow<PaymentSubscriptionV3?> =
        _activeSubscriptionState.asStateFlow()

    /**
     * Id of the first genre, for which the channel list is left unfiltered; stays -1 until a
     * non-empty genre list is mapped.
     */
    private var allGenreId: Int = -1

    /**
     * The cast throws ClassCastException if hostBone is not a TvScreenBone. Every collector below
     * is launched in coroutineScope and runs until that scope is cancelled.
     */
    init {
        (hostBone as TvScreenBone).listeners.addDelegate(this)
        // Re-maps the chips whenever either the genre list or the selection changes.
        combine(
            onAirInteractor.getChannelsGenresUseCase(),
            selectedGenreIdState
        ) { genres: List<Genre>, selectedGenreId: Int ->
            _channelGenreItemsState.value = mapGenresToGenreItems(genres, selectedGenreId)
        }.launchIn(coroutineScope)

        onAirInteractor.getScheduleEventsUseCase()
            .onEach { events: List<ScheduleEvent> ->
                _scheduleEventsState.value = events
            }.launchIn(coroutineScope)

        onAirInteractor.getActiveSubscriptionUseCase()
            .onEach { subscription: PaymentSubscriptionV3? ->
                _activeSubscriptionState.value = subscription
            }.launchIn(coroutineScope)

        // Recomputes the channel list whenever the events or the selection change, so a genre
        // click refilters without refetching.
        combine(
            scheduleEventsState,
            selectedGenreIdState
        ) { scheduleEvents: List<ScheduleEvent>, selectedGenreId: Int ->
            _channelItemsState.value =
                mapScheduleEventsToChannelItems(scheduleEvents, selectedGenreId)
        }.launchIn(coroutineScope)
    }

    @Composable
    override fun RenderTab() {
        OnAirScreen(
            channelGenresItems = channelGenreItemsState.collectAsState().value,
            channelItems = channelItemsState.collectAsState().value,
            selectedGenreId = selectedGenreIdState.collectAsState().value,
            onAirUserAction = ::invokeOnAirUserAction
        )
    }

    private fun mapGenresToGenreItems(
        genres: List<Genre>,
        selectedGenreId: Int
    ): List<GenreItem> {
        // Nothing selected yet: the first genre is treated as "all" and becomes the selection
        if (selectedGenreId < 0) {
            // The selection is written asynchronously, so this pass still returns chips with none
            // selected. For genres [5, 7], allGenreId and the selection become 5, and the next
            // combine pass marks 5 as selected. With an empty list the selection is set to -1
            // again, which a StateFlow does not re-emit.
            coroutineScope.launch(Dispatchers.IO) {
                val firstGenre = genres.firstOrNull()
                allGenreId = firstGenre?.id ?: -1
                _selectedGenreIdState.value = allGenreId
            }
        }
        return genres.map {
            it.toGenreItem(
                isSelected = it.id == selectedGenreId
            )
        }
    }

    private fun mapScheduleEventsToChannelItems(
        scheduleEvents: List<ScheduleEvent>,
        selectedGenre: Int
    ): List<ChannelItem> {
        // Keeps every event while the selection is -1 or equals allGenreId; otherwise keeps events
        // whose channel lists the selected genre. For selection 7 with allGenreId 5, genres [5, 7]
        // pass and [5] is dropped, as is any event without a channel.
        return scheduleEvents.filter {
            if (selectedGenre > -1
                && selectedGenre != allGenreId
            ) {
                val genres = it.channel?.genres.orEmpty()
                genres.firstOrNull { genre ->
                    genre.id == selectedGenre
                } != null
            } else {
                true
            }
        }.mapNotNull { it.toChannelItem() }
    }

    private fun invokeOnAirUserAction(reducer: OnAirUserAction) {
        when (reducer) {
            is OnAirUserAction.OnGenreClick -> onGenreClick(reducer.id)
            is OnAirUserAction.OnChannelClick -> onChannelClick(reducer.id)
        }
    }

    /**
     * Writing the id re-triggers both combines; writing the current value changes nothing.
     */
    private fun onGenreClick(genreId: Int) {
        coroutineScope.launch(Dispatchers.IO) {
            _selectedGenreIdState.value = genreId
        }
    }

    private fun onChannelClick(channelId: Int) {
        // Takes the first event whose channel id matches; with no match neither playback nor
        // analytics happens.
        scheduleEventsState.value.find { event ->
            event.channel?.id == channelId
        }?.let { scheduleEvent ->
            checkAvailability(scheduleEvent)
            // Posted right after checkAvailability launches its coroutine, so it does not wait for
            // the playback or navigation decision. A missing channel id is reported as 0.
            analyticService.post(
                TvDefaultBlockChannelEvent(
                    scheduleEvent.channel?.id ?: 0,
                    scheduleEvent.project.projectId
                )
            )
        }
    }

    private fun checkAvailability(
        item: ScheduleEvent
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            // Checks run in order: a free event plays, a subscription not on hold plays, a held
            // one opens the hold screen, and no subscription opens the paywall.
            withContext(Dispatchers.Main) {
                val currentHold = activeSubscriptionState.value
                if (item.availability.isAvailable) {
                    onAirScreenPlaybackController.handleScheduleEvent(item = item)
                } else if (currentHold != null && !currentHold.isHold) {
                    onAirScreenPlaybackController.handleScheduleEvent(item = item)
                } else if (currentHold != null && currentHold.isHold) {
                    val showHoldScreen = Screen.ShowHoldScreen("tv")
                    boneRouter.navigateTo(hostBone, showHoldScreen)
                } else {
                    boneRouter.navigateTo(hostBone, Screen.PaywallScreen())
                }
            }
        }
    }

    /**
     * Tries the event's own channel id first, then the project's channel id; if both are null
     * nothing happens. Either id is then matched against event.channel ids in onChannelClick.
     */
    override fun routeToChannel(channel: ScheduleEvent) {
        channel.channel?.id?.let { channelId: Int ->
            onChannelClick(channelId)
        } ?: channel.project.channel?.id?.let { id: Int ->
            onChannelClick(id)
        }
    }
}
