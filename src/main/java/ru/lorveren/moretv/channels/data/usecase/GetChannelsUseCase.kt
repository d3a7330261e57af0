/*
 * Exposes the repository's channel fetch as a single suspend call and returns whatever Channels
 * getChannels produces.
 */
package ru.lorveren.moretv.channels.data.usecase

import ru.lorveren.moretv.channels.data.models.ui.Channels
import ru.lorveren.moretv.channels.data.repository.ChannelRepository

class GetChannelsUseCase(private val repository: ChannelRepository) {
    suspend operator fun invoke(): Channels =
        repository.getChannels()
}
