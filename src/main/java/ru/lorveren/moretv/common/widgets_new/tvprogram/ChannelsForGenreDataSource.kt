/*
 * Narrows the shared on-air schedule list to channels of one genre and republishes it as its own
 * data source. It registers as a listener of ChannelsOnAirDataSource, so each change there, or a
 * new genre, runs refresh under a lock and then notifies this source's listeners on the main
 * dispatcher. A separate listener set hears channelDataUploaded synchronously from refresh
 * whenever the filtered list starts with a non-null event.
 */
package ru.lorveren.moretv.common.widgets_new.tvprogram

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ChannelsOnAirDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.core_base.MulticastDelegate

class ChannelsForGenreDataSource(genre: Genre = Genre.ALL): DataSource<ScheduleEvent>(),
        DataSource.Listener, KodeinGlobalAware, CoroutineScope by EntityScope() {

    interface Listener {
        fun channelDataUploaded()
    }

    /**
     * Assigned by the first refresh in init, so data is readable once construction finishes.
     */
    private lateinit var proxyData: List<ScheduleEvent?>
    private val channelsRepository: ChannelsRepository by instance()

    var genre = genre
        set(value) {
            field = value
            dataSourceStateChanged()
        }

    private val allSource = ChannelsOnAirDataSource

    /**
     * Kept apart from the DataSource listeners and called from refresh on the caller's thread.
     */
    val channelsDataListeners = MulticastDelegate<Listener>()

    /**
     * Property initializers run first, so genre, allSource and channelsDataListeners exist before
     * the first refresh.
     */
    init {
        refresh()
        allSource.listeners.addDelegate(this)
    }

    override fun dataSourceStateChanged() {
        refresh()
        // The filtering runs on the caller's thread, while only the listener calls move to Main.
        launch(Dispatchers.Main) {
            listeners { dataSourceStateChanged() }
        }
    }

    /**
     * Forwards the failure unchanged and keeps the previously filtered list.
     */
    override fun dataSourceUpdateFailed(error: Throwable) {
        listeners { dataSourceUpdateFailed(error) }
    }

    override fun reset() { }

    override val data: List<ScheduleEvent?>
        get() = proxyData

    private fun refresh() {
        synchronized(this) {
            // For Genre.ALL the shared list is exposed as is, with no filtering.
            proxyData = if (genre == Genre.ALL) allSource.data
            else {
                // Collects the ids of channels whose genres include the current genre, and an
                // event is kept only when its project's channel id is among them.
                val filtredChannelsIds = channelsRepository.channelsList.filter {
                    it.genres.contains(genre)
                }.map { it.id }

                allSource.data.filter {
                    filtredChannelsIds.contains(it?.project?.channel?.id)
                }
            }

            // An empty list, or one starting with a null entry, sends no channelDataUploaded.
            if (proxyData.isNotEmpty() && proxyData.first() != null) channelsDataListeners { channelDataUploaded() }
        }
    }
}
