/*
 * Exposes the repository's channel list as a data source and reloads it whenever the repository
 * reports a change. Each load reads the list on a background coroutine. After a non-empty load,
 * the listeners are notified on the main thread.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

/**
 * data provided by [ChannelsRepository.getChannelsList]
 */
@Deprecated("")
class ChannelsDataSource : DataSource<Channel>(), KodeinGlobalAware, ChannelsRepository.Listener {
    private val channelService: ChannelsRepository by instance()

    // Ten empty placeholder slots until the channels are loaded
    @Suppress("UNCHECKED_CAST")
    private var realData: List<Channel> = MutableList<Channel?>(10) { null } as List<Channel>

    override val data: List<Channel>
        get() = realData

    /**
     * After a reset, data stays empty until the next non-empty refresh.
     */
    override fun reset() {
        realData = emptyList()
    }

    init {
        // Registers for change callbacks and then loads once right away.
        channelService.listeners.addDelegate(this)
        channelsWasChanged()
    }

    override fun channelsWasChanged() {
        refresh()
    }

    fun refresh() {
        GlobalScope.launch {
            // An empty repository list leaves realData unchanged, so the ten null slots stay until
            // channels exist.
            channelService.channelsList.ifEmpty { return@launch }.let {
                realData = it
                // Listeners are called on the main thread, while realData was assigned on the
                // background thread.
                withContext(Dispatchers.Main) { listeners { dataSourceStateChanged() } }
            }
        }
    }
}
