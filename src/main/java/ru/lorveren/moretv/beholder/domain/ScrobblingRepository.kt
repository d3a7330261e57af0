/*
 * Declares the data access for scrobbling: fetch a config from a hostname and read it back, send
 * or delete a playback position, and read the bookmark cache and upload it with a version number.
 */
package ru.lorveren.moretv.beholder.domain

import ru.lorveren.moretv.beholder.domain.model.BeholderVideoBookmark
import ru.lorveren.moretv.beholder.domain.model.Scrobbling

interface ScrobblingRepository {

    suspend fun loadScrobblingConfig(beholderHostname: String, serviceId: Int = 1)
    suspend fun getScrobblingConfig(): Scrobbling?
    suspend fun sendScrobbling(
        userId: Int,
        trackId: String,
        projectId: Int,
        season: Int,
        stopTime: Int,
        totalTime: Int,
        version: Int = 1
    )
    /**
     * Takes a string hub id rather than the numeric project id used when sending.
     */
    suspend fun deleteScrobbling(projectHubId: String)

    suspend fun getScrobblingCache(): List<BeholderVideoBookmark>
    suspend fun sendScrobblingCache(version: Int, bookmarks: List<BeholderVideoBookmark>)
}
