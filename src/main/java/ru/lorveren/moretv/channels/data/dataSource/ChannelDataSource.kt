/*
 * Thin wrapper that forwards channel loading straight to ChannelApi, adding no caching, mapping or
 * error handling.
 */
package ru.lorveren.moretv.channels.data.dataSource

import ru.lorveren.moretv.channels.data.api.ChannelApi
import ru.lorveren.moretv.channels.data.models.remote.ChannelResponse

class ChannelDataSource(
    private val api: ChannelApi
) {
    suspend fun getChannels(): ChannelResponse = api.getChannels()
}
