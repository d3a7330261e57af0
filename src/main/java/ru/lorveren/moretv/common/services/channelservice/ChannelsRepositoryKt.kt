/*
 * Suspends, yielding repeatedly, until the repository holds a non-empty channel list, then returns
 * it.
 */
@file:JvmName("ChannelsRepositoryKt")

package ru.lorveren.moretv.common.services.channelservice

import kotlinx.coroutines.yield
import ru.lorveren.moretv.common.models.Channel

suspend fun ChannelsRepository.getLazyChannelsList() : List<Channel> {
    while (channelsList.isEmpty()) {
        yield()
    }

    return channelsList
}
