/*
 * Contract for scheduling home-screen channel work, saving the next refresh time, and upserting
 * Watch Next programs.
 */
package ru.lorveren.moretv.channels.data.scheduler

interface TvProviderHomeChannelsScheduler {

    suspend fun scheduleChannels()

    suspend fun updateChannelsNextDate()

    fun upsertNextWatchProgram(id: Int, title: String, description: String, duration: Long, currentPosition: Long, posterUrl: String, programType: String)
}
