/*
 * Same operations as the repository minus the cache calls; sendScrobbling has no user id, so an
 * implementation must find the user itself.
 */
package ru.lorveren.moretv.beholder.domain

import ru.lorveren.moretv.beholder.domain.model.Scrobbling

interface ScrobblingService {

    suspend fun loadScrobblingConfig(beholderHostname: String, serviceId: Int = 1)
    suspend fun getScrobblingConfig(): Scrobbling?
    suspend fun sendScrobbling(
        trackId: String,
        projectId: Int,
        season: Int,
        stopTime: Int,
        totalTime: Int,
        version: Int = 1
    )
    suspend fun deleteScrobbling(projectHubId: String)
}
