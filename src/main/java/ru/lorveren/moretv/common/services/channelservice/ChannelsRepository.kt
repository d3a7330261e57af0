/*
 * Contract for the channel store: channels and genres are exposed both as StateFlows and as plain
 * lists, and changes are announced through a multicast listener delegate.
 */
package ru.lorveren.moretv.common.services.channelservice

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.core_base.MulticastDelegate

interface ChannelsRepository {
    val channelsState: StateFlow<List<Channel>>
    val channelsList: List<Channel>

    val channelGenresState: StateFlow<List<Genre?>>
    val channelGenres: List<Genre?>

    val listeners: MulticastDelegate<Listener>

    fun refreshChannels()

    interface Listener {
        fun channelsWasChanged()
        // Empty default, so listeners override it only when they care.
        fun channelsWasRefetched() {}
    }
}
