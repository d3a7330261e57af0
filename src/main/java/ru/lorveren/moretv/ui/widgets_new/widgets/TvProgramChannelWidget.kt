/*
 * Wraps a channel data source in a widget and lets a caller suspend until the source next changes
 * state, then mark the channel with a given id as selected and notify the widget's listeners.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ChannelsDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class TvProgramChannelWidget private constructor(
    ds: DataSource<Channel>,
    vs: ViewSource<Channel>,
    name: String? = null
) : AbstractWidget<Channel>(ds, vs, name) {
    /**
     * Pending selectChannel call, resumed on the next state change; a second call before then
     * replaces the first.
     */
    private var dataReady: Continuation<Unit>? = null

    companion object {
        /**
         * Each instance gets its own ChannelsDataSource but the shared channel view source.
         */
        operator fun invoke(name: String? = null): TvProgramChannelWidget {
            val ds = ChannelsDataSource()
            return TvProgramChannelWidget(ds, tvProgramChannelViewSource, name)
        }
    }

    fun refresh() {
        (dataSource as? ChannelsDataSource)?.refresh()
    }

    override fun dataSourceStateChanged() {
        super.dataSourceStateChanged()
        dataReady?.resume(Unit)
        // Cleared after resuming, because resuming the same continuation twice would throw.
        dataReady = null
    }

    fun getData(): List<Channel> {
        val data = (dataSource as? ChannelsDataSource)?.data
        data?.forEach { channel ->
            channel?.channelBlackWhiteGallery?.svg = channel?.channelBlackWhiteGallery?.svg?.take(1)
        }

        return data ?: emptyList()
    }

    suspend fun selectChannel(id: Int): Channel? {
        // Wait until the data source reports its next state change
        suspendCoroutine<Unit> { dataReady = it }

        // Yields null when no channel has the id; listeners are notified either way, since the
        // second also runs on a null result.
        return getData().firstOrNull { it?.id == id }?.also { it.isSelected = true }.also {
            this.listeners.invoke { widgetStateChanged(this@TvProgramChannelWidget) }
        }
    }
}
