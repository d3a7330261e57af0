/*
 * Starts a channel refresh in the repository; the call returns nothing to the caller.
 */
package ru.lorveren.moretv.player.streaming.domain

import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository

class RefreshChannelsUseCase(
    private val channelRepository: ChannelsRepository
) {
    operator fun invoke() {
        channelRepository.refreshChannels()
    }
}
