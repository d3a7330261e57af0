package ru.lorveren.moretv.tvscreen.domain.useCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository

class GetChannelsGenresUseCase(private val channelsRepository: ChannelsRepository) {
    /**
     * Returns the repository's genre state without its placeholders; collectors see its updates.
     */
    operator fun invoke(): Flow<List<Genre>> = channelsRepository.channelGenresState.map { it.filterNotNull() }
}
