/*
 * Turns a whole channel response into UI Channels, running each channel through ChannelMapper so
 * its programs are mapped too.
 */
package ru.lorveren.moretv.channels.data.mappers

import ru.lorveren.moretv.channels.data.models.remote.ChannelResponse
import ru.lorveren.moretv.channels.data.models.ui.Channels
import ru.lorveren.moretv.data.BaseMapper

class ChannelsMapper(private val channelMapper: ChannelMapper) : BaseMapper<ChannelResponse, Channels> {
    /**
     * A null channel list yields empty Channels; refreshPeriod is not carried over.
     */
    override fun map(item: ChannelResponse): Channels =
        Channels(item.channels?.map { channelMapper.map(it) } ?: emptyList())
}
