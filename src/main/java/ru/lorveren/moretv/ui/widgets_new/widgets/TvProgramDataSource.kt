/*
 * Turns a channel's schedule from TvProgramRepository into day headers and events for the TV
 * program widget. The base class starts with ten null placeholders and passes fetched lists to
 * onFetch. onFetch dedupes and sorts the events, pairs them, keeps the pairs that fall between
 * startDay and endDay, and groups them by day.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import com.github.debop.kodatimes.startOfDay
import com.github.debop.kodatimes.toDateTime
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.utils.listOfNulls
import ru.lorveren.moretv.common.utils.prepend
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.RepositoryDataSource
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TvProgramRepository
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem
import java.util.Calendar

class TvProgramDataSource(channelId:Int ) :
    RepositoryDataSource<TvProgramItem, Int, List<ScheduleEvent>>(channelId, repo, listOfNulls(10)) {
    /**
     * The inherited reset() runs only when the id actually changes, so assigning the current id
     * does nothing.
     */
    public override var id: Int = channelId
    set(value) {
        if (value == field) return
        field = value
        reset()
    }

    override fun onFetch(value: List<ScheduleEvent>):List<TvProgramItem> {
        // distinctBy keeps the first event for each begin date, so two events that start at the
        // same moment yield one item.
        val sorted = value.distinctBy { it.beginDate }.sortedBy { it.beginDate }
        // Example: events at yesterday 23:00, today 10:00 and tomorrow 9:00 give the pairs (23:00,
        // 10:00) and (10:00, 9:00). The result is Header(today), Footer(23:00 to 10:00),
        // Header(tomorrow), Footer(10:00 to 9:00). The earliest event appears only as a
        // predecessor.
        val result: List<TvProgramItem> = when (sorted.size) {
            0 -> emptyList()
            // A lone event skips the window filter, and its header carries the event's own begin
            // time rather than midnight.
            1 -> listOf(
                TvProgramItem.Header(sorted.first().beginDate.toDateTime()),
                TvProgramItem.Event(null, sorted.first(), TvProgramItem.Event.DisplayCondition.Footer)
            )
            // Pairs of consecutive events whose current one falls in the window, grouped by day;
            // the last pair of each day is the footer
            else -> sorted.zipWithNext()
                .filter { !it.second.beginDate.before(startDay.time) && it.second.beginDate.before(endDay.time) }
                .groupBy { it.second.beginDate.toDateTime().startOfDay() }
                .mapValues { events->
                    val rest = events.value.toMutableList()
                    // groupBy never makes an empty group, so the !! holds; the last pair of each
                    // day becomes that day's footer.
                    val last = rest.removeLastOrNull()!!.let{ TvProgramItem.Event(
                        it.first,
                        it.second,
                        TvProgramItem.Event.DisplayCondition.Footer
                    )
                    }
                    rest.map {  TvProgramItem.Event(it.first,it.second,TvProgramItem.Event.DisplayCondition.Unconditioned) }+last
                }.flatMap { it.value.prepend(TvProgramItem.Header(it.key)) }
        }
        return result
    }

    /**
     * Today's local midnight. The window starts at it (kept) and ends strictly before midnight
     * three days on.
     */
    private val startDay: Calendar
        get() {
            val beginDate = Calendar.getInstance()
            beginDate[Calendar.HOUR_OF_DAY] = 0
            beginDate[Calendar.MINUTE] = 0
            beginDate[Calendar.SECOND] = 0
            beginDate[Calendar.MILLISECOND] = 0
            return beginDate
        }

    private val endDay: Calendar
        get() {
            // Each read of startDay builds a new Calendar, so adding three days here never moves
            // startDay itself.
            val endDate = startDay
            endDate.add(Calendar.DATE, 3)
            return endDate
        }

    companion object:KodeinGlobalAware {
        /**
         * The constructor reads repo, so the global Kodein must provide a TvProgramRepository
         * before the first instance is built.
         */
        private val repo by instance<TvProgramRepository>()
    }
}
