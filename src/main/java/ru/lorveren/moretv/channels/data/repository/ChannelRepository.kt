/*
 * Declares a suspending contract that loads the channel list as a Channels value.
 */
package ru.lorveren.moretv.channels.data.repository

import ru.lorveren.moretv.channels.data.models.ui.Channels

interface ChannelRepository {
    suspend fun getChannels(): Channels
}
