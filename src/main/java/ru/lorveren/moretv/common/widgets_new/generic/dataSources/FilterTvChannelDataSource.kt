/*
 * Keeps a genre-filtered copy of the on-air schedule events by listening to
 * ChannelsOnAirDataSource. Each source change or genre assignment launches a resync in this IO
 * scope that filters off the main thread and then publishes on it, while source failures pass
 * straight to this object's listeners.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlin.DeprecationLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

@Deprecated(
    message = "",
    level = DeprecationLevel.WARNING
)
class FilterTvChannelDataSource : DataSource<ScheduleEvent>(), DataSource.Listener,
        CoroutineScope by EntityScope(Dispatchers.IO) {

    private var realData: List<ScheduleEvent> = listOf()

    var selectedGenre: Genre = Genre.ALL
        set(value) {
            field = value
            // Every assignment starts a resync, even when the value is unchanged.
            launch { syncData() }
        }

    private val allSource = ChannelsOnAirDataSource

    init {
        allSource.listeners.addDelegate(this)
    }

    override val data: List<ScheduleEvent>
        get() = realData

    override fun reset() {
        realData = listOf()
    }

    override fun dataSourceStateChanged() {
        launch { syncData() }
    }

    override fun dataSourceUpdateFailed(error: Throwable) {
        listeners.invoke { dataSourceUpdateFailed(error) }
    }

    suspend fun refresh() = withContext(Dispatchers.Main) {
        syncData()
    }

    // Rebuilds the list from the on-air source, keeps only channels of the selected genre
    // and notifies listeners on the main thread.
    private suspend fun syncData() {
        val genre = selectedGenre
        // Null entries are dropped first, so the filter below sees only real events.
        var filtered = allSource.data.filterNotNull()

        if (genre != Genre.ALL) {
            filtered = filtered.filter {
                // Events without a channel, or channels whose genres are null, never match a
                // specific genre.
                val channel = it.channel ?: return@filter false
                channel.genres?.contains(genre) ?: false
            }
        }

        withContext(Dispatchers.Main) {
            // If the genre changed during filtering (A, then B), A's stale result is discarded and
            // the later sync publishes B; listeners are still notified.
            if (genre == selectedGenre) {
                realData = filtered
            }
            listeners.invoke { dataSourceStateChanged() }
        }
    }

}
