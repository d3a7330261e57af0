/*
 * Implements the channel repository: it fetches the raw response from a data source, then passes
 * it with a channels mapper to mapResponse from MapperRepository.
 */
package ru.lorveren.moretv.channels.data.repository

import ru.lorveren.moretv.channels.data.dataSource.ChannelDataSource
import ru.lorveren.moretv.channels.data.mappers.ChannelsMapper
import ru.lorveren.moretv.channels.data.models.ui.Channels
import ru.lorveren.moretv.data.repository.MapperRepository

class ChannelRepositoryImpl(
    private val dataSource: ChannelDataSource,
    private val channelsMapper: ChannelsMapper
) : ChannelRepository, MapperRepository {

    override suspend fun getChannels(): Channels {
        // Errors from the data source are not caught here, so they reach the caller.
        val response = dataSource.getChannels()
        return mapResponse(response, channelsMapper)
    }
}
