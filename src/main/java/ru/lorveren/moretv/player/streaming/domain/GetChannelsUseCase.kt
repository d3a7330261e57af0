/*
 * Exposes the repository's channel list as a flow, returning channelsState unchanged on each
 * invocation.
 */
package ru.lorveren.moretv.player.streaming.domain

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository

class GetChannelsUseCase(
    private val channelRepository: ChannelsRepository
) {
    operator fun invoke(): Flow<List<Channel>> = channelRepository.channelsState
}
