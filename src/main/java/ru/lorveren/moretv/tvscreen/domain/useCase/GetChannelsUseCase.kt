/*
 * Exposes the repository's channel list flow unchanged, with no filtering or mapping, unlike the
 * genre use case.
 */
package ru.lorveren.moretv.tvscreen.domain.useCase

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository

class GetChannelsUseCase(
    private val channelRepository: ChannelsRepository
) {
    operator fun invoke(): Flow<List<Channel>> = channelRepository.channelsState
}
