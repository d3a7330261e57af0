/*
 * Drives the TV program tab by combining the channel list with the selected channel id, selecting
 * the first channel when none is set, and reloading that channel's schedule whenever the id
 * changes. Schedule events are deduplicated by start time, sorted, paired with their predecessors
 * and grouped into per-day blocks, each with a header and a final footer event. Results go into
 * state flows that RenderTab collects, and screen actions return through invokeTvProgramAction to
 * change the scroll index, channel or selected date.
 */
package ru.lorveren.moretv.tvscreen.presentation.tvProgram

import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.github.debop.kodatimes.startOfDay
import com.github.debop.kodatimes.toDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.utils.prepend
import ru.lorveren.moretv.tvscreen.R
import ru.lorveren.moretv.tvscreen.analytics.TvProgramChannelEvent
import ru.lorveren.moretv.tvscreen.domain.interactor.TvProgramInteractor
import ru.lorveren.moretv.tvscreen.presentation.TabController
import ru.lorveren.moretv.tvscreen.presentation.model.ChannelLogoItem
import ru.lorveren.moretv.tvscreen.presentation.model.DayOfWeekItem
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramForDayItem
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem
import ru.lorveren.moretv.tvscreen.presentation.model.toChannelLogoItem
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.actions.TvProgramAction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TvProgramController(
    private val coroutineScope: CoroutineScope,
    private val analyticService: AnalyticService,
) : TabController, KoinComponent {

    /**
     * Resolved lazily through Koin on first access, which happens in init.
     */
    private val tvProgramInteractor: TvProgramInteractor by inject()

    private val _dayOfWeekItemsState = MutableStateFlow<List<DayOfWeekItem>>(listOf())
    private val dayOfWeekItemsState = _dayOfWeekItemsState.asStateFlow()

    private val _channelsLogoState = MutableStateFlow<List<ChannelLogoItem>>(listOf())
    private val channelsLogoState = _channelsLogoState.asStateFlow()

    private val _tvProgramForDayItemsState = MutableStateFlow<List<TvProgramForDayItem>>(listOf())
    private val tvProgramForDayItemsState = _tvProgramForDayItemsState.asStateFlow()

    /**
     * Holds today's date, and is reset to currentDay on every emission of the channel combine.
     */
    private val _selectedDateState = MutableStateFlow<LocalDate>(LocalDate().minusDays(0))
    private val selectedDateState = _selectedDateState.asStateFlow()

    private val _scrollIndexState = MutableStateFlow<Int?>(null)
    private val scrollIndexState = _scrollIndexState.asStateFlow()

    /**
     * A value of -1 means no channel is selected; mapChannelsToChannelsLogo replaces it with the
     * first channel's id.
     */
    private val _selectedChannelState = MutableStateFlow<Int>(-1)
    private val selectedChannelState = _selectedChannelState.asStateFlow()

    private val dateTimeFormat = DateTimeFormat.forPattern("dd MMMM, EEEE")
    /**
     * Produces only the two-digit month number, so March gives 03.
     */
    private val monthFormatter = SimpleDateFormat("MM", Locale.ENGLISH)

    /**
     * Computed once at construction, so it stays on the same date if the controller outlives
     * midnight.
     */
    private val currentDay = LocalDate().minusDays(0)

    /**
     * Kept so that a channel change can cancel the previous channel's schedule collection before
     * starting a new one.
     */
    private var scheduleJob: Job? = null

    init {
        tvProgramInteractor.getChannelsUseCase
            .invoke()
            .combine(selectedChannelState) { allChannels, selectedChannelId ->
                _selectedDateState.value = currentDay
                // Runs on every emission of either flow, so a channel click rebuilds the logo
                // selection and restarts the schedule.
                _channelsLogoState.value = mapChannelsToChannelsLogo(allChannels, selectedChannelId)
                updateTvProgram(selectedChannelId)
            }.launchIn(coroutineScope)
        // Day items are rebuilt on each date change because addDay reads selectedDateState to set
        // each item's selected flag.
        selectedDateState
            .onEach { selectedDate ->
                _dayOfWeekItemsState.value = getDaysOfWeek()
            }.launchIn(coroutineScope)
    }

    private fun mapChannelsToChannelsLogo(allChannels: List<Channel>, selectedChannelId: Int): List<ChannelLogoItem> {
        // No channel selected yet: select the first available one
        if (selectedChannelId < 0) {
            // Writing the id re-triggers the combine with a real channel. With an empty list it
            // stays -1, and StateFlow ignores an equal value, so nothing loads.
            coroutineScope.launch(Dispatchers.IO) {
                _selectedChannelState.value = allChannels.firstOrNull()?.id ?: -1
            }
        }
        return allChannels.map { it.toChannelLogoItem(it.id == selectedChannelId) }
    }

    private fun updateTvProgram(selectedChannelId: Int) {
        scheduleJob?.cancel()
        // Negative ids start no collection; the previous job has already been cancelled above.
        if (selectedChannelId > -1) {
            scheduleJob = tvProgramInteractor
                .getTvProgramScheduleEventsUseCase
                .invoke(selectedChannelId)
                .onEach { evenList ->
                    val sortedDistinct = evenList.distinctBy { event -> event.beginDate }.sortedBy { event -> event.beginDate }
                    // distinctBy keeps only the first event for each start time, so two events at
                    // 10:00 leave one.
                    _tvProgramForDayItemsState.value = when (sortedDistinct.size) {
                        0 -> emptyList()
                        // A single event gives zipWithNext no pairs, so it is shown directly as a
                        // header plus a footer event with no predecessor, skipping the date
                        // window.
                        1 -> listOf(
                            TvProgramItem.Header(sortedDistinct.first().beginDate.toDateTime()),
                            TvProgramItem.Event(
                                previous = null,
                                current = sortedDistinct.first(),
                                displayCondition = TvProgramItem.Event.DisplayCondition.Footer
                            )
                        )
                        else -> getTvProgramItems(sortedDistinct)
                    }.splitTvProgramByHeader()
                }
                .launchIn(coroutineScope)
        }
    }

    // Pairs each event with its predecessor, groups the pairs by day and marks the last one of each day as footer
    private fun getTvProgramItems(
        sortedDistinct: List<ScheduleEvent>,
    ) = sortedDistinct.zipWithNext().filter {
        // From local midnight today (kept) up to midnight on the end day (dropped).
        !it.second.beginDate.before(getStartDay().time) && it.second.beginDate.before(getEndDay().time)
    }
        .groupBy { it.second.beginDate.toDateTime().startOfDay() }
        .mapValues { it.value.toMutableList() }
        .mapValues { (_, events) ->
            val lastEvent = events.removeLastOrNull()!!
            // groupBy yields no empty groups, so removeLastOrNull always finds the footer pair.
            // The first event of the list only ever appears as a predecessor: for A, B, C the
            // pairs are (A,B) and (B,C).
            events.map { e ->
                TvProgramItem.Event(
                    previous = e.first,
                    current = e.second,
                    displayCondition = TvProgramItem.Event.DisplayCondition.Unconditioned
                )
            } + TvProgramItem.Event(
                previous = lastEvent.first,
                current = lastEvent.second,
                displayCondition = TvProgramItem.Event.DisplayCondition.Footer
            )
        }
        .mapValues { (date, events) ->
            events.prepend(TvProgramItem.Header(date))
        }.flatMap { it.value }

    /**
     * Builds a new Calendar in the default time zone at today's local midnight on every call.
     */
    private fun getStartDay() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * For a start of Monday 00:00 the end is Thursday 00:00, which covers today and two more days
     * and matches the three items of getDaysOfWeek.
     */
    private fun getEndDay() = getStartDay().apply {
        add(Calendar.DAY_OF_MONTH, 3)
    }

    // Each header starts a new day; the header itself is not part of the day's program
    private fun List<TvProgramItem>.splitTvProgramByHeader() =
        fold(mutableListOf<MutableList<TvProgramItem>>()) { acc, programItem ->
            acc.apply {
                // The input must start with a Header; otherwise acc.last() would be called on an
                // empty accumulator. Both producers in updateTvProgram put a header first.
                if (programItem is TvProgramItem.Header)
                    acc.add(mutableListOf())
                acc.last().add(programItem)
            }
        }.map { list ->
            TvProgramForDayItem(
                header = dateTimeFormat.print((list.first() as TvProgramItem.Header).date).lowercase(Locale.getDefault()),
                events = list.subList(1, list.size).map { it as TvProgramItem.Event }.toMutableList()
            )
        }

    /**
     * Three items for today and the next two days, matching the schedule window.
     */
    private fun getDaysOfWeek() = listOf(
        addDay(currentDay),
        addDay(LocalDate().plusDays(1)),
        addDay(LocalDate().plusDays(2)),
    )

    /**
     * The second argument is the day number as text with the month digits, for example "5" and
     * "03".
     */
    private fun addDay(date: LocalDate) = DayOfWeekItem(
        R.string.week_day_title,
        listOf(date.dayOfMonth().asShortText, monthFormatter.format(date.toDate())),
        DateUtils.isToday(date.toDate().time),
        date,
        selectedDateState.value == date
    )

    @Composable
    override fun RenderTab() {
        // Each collectAsState subscribes the composition, so a new value in any flow recomposes
        // the screen.
        TvProgramScreen(
            days = dayOfWeekItemsState.collectAsState().value,
            channels = channelsLogoState.collectAsState().value,
            tvProgram = tvProgramForDayItemsState.collectAsState().value,
            scrollIndex = scrollIndexState.collectAsState().value,
            selectedChannel = selectedChannelState.collectAsState().value,
            tvProgramAction = ::invokeTvProgramAction
        )
    }

    private fun invokeTvProgramAction(tvProgramAction: TvProgramAction) {
        if (tvProgramAction is TvProgramAction.OnDayOfWeekClick) {
            onDayOfWeekClick(tvProgramAction.index, tvProgramAction.date)
        } else if (tvProgramAction is TvProgramAction.OnChannelClick) {
            onChannelClick(tvProgramAction.channelId)
        } else if (tvProgramAction is TvProgramAction.UpdateScrollIndex) {
            // The index must be within the three day items or the lookup throws.
            _selectedDateState.value = dayOfWeekItemsState.value[tvProgramAction.index].date
        }
    }

    private fun onDayOfWeekClick(index: Int, date: LocalDate) {
        // Only the scroll index is set here; the selected date changes only through
        // UpdateScrollIndex.
        _scrollIndexState.value = index
    }

    private fun onChannelClick(channelId: Int) {
        // The scroll resets to the first block. Selecting the current channel again emits nothing,
        // so no reload happens, but the analytics event is still posted.
        _scrollIndexState.value = 0
        _selectedChannelState.value = channelId
        analyticService.post(TvProgramChannelEvent(channelId = channelId))
    }
}
