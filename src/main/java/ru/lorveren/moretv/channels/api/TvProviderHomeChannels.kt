/*
 * A public facade that forwards each call unchanged to the internal scheduler, so code outside the
 * module never touches the scheduler type.
 */
package ru.lorveren.moretv.channels.api

import ru.lorveren.moretv.channels.data.scheduler.TvProviderHomeChannelsScheduler

/**
 * The constructor is internal, so instances come from the Koin singleton in channelsModule.
 */
class TvProviderHomeChannels internal constructor(private val provider: TvProviderHomeChannelsScheduler) {

    suspend fun scheduleChannels() {
        provider.scheduleChannels()
    }

    suspend fun updateChannelsNextDate() {
        provider.updateChannelsNextDate()
    }

    /**
     * Not suspending, unlike the other two methods; it returns the scheduler's result directly.
     */
    fun upsertWatchNextProgram(
        id: Int,
        title: String,
        description: String,
        duration: Long,
        currentPosition: Long,
        posterUrl: String,
        programType: String,
    ) = provider.upsertNextWatchProgram(
        id = id,
        title = title,
        description = description,
        duration = duration,
        currentPosition = currentPosition,
        posterUrl = posterUrl,
        programType = programType
    )
}
