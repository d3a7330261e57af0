/*
 * Sends and deletes playback bookmarks through ScrobblingApiInterface after a one-time setup.
 * loadScrobblingConfig must run first. It normalizes the host, points UrlSelectionInterceptor at
 * it and fetches the config, and each of these steps runs only while its cache is still null, so
 * later calls with other arguments change nothing. sendScrobbling and deleteScrobbling do nothing
 * until both caches are filled, while sendScrobblingCache calls the API without that check.
 */
package ru.lorveren.moretv.beholder.data

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import ru.lorveren.moretv.beholder.data.model.Overwrite
import ru.lorveren.moretv.beholder.data.remote.ScrobblingApiInterface
import ru.lorveren.moretv.beholder.data.remote.request.ScrobblingRequest
import ru.lorveren.moretv.beholder.domain.ScrobblingRepository
import ru.lorveren.moretv.beholder.domain.model.BeholderVideoBookmark
import ru.lorveren.moretv.beholder.domain.model.Scrobbling
import ru.lorveren.moretv.core_base.extensions.changeNetworkProtocolIfNeeded
import ru.lorveren.moretv.data.datasource.remote.UrlSelectionInterceptor

class ScrobblingRepositoryImpl(
    private val urlSelectionInterceptor: UrlSelectionInterceptor,
    val api: ScrobblingApiInterface
) : ScrobblingRepository {
    companion object {
        private const val TIME_ZONE = "Europe/Moscow"
        private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }

    /**
     * Only loadScrobblingConfig fills these caches, and nothing here clears them, so the first
     * values stay for the lifetime of the instance.
     */
    private var beholderHostnameCache: String? = null
    private var scrobblingConfigCache: Scrobbling? = null


    override suspend fun loadScrobblingConfig(beholderHostname: String, serviceId: Int) {
        if (beholderHostnameCache == null) {
            beholderHostnameCache = beholderHostname.changeNetworkProtocolIfNeeded()
            urlSelectionInterceptor.setHost(beholderHostnameCache!!)
        }

        if (scrobblingConfigCache == null) {
            // If the response carries null data, the cache stays null, so the next
            // loadScrobblingConfig call fetches the config again.
            scrobblingConfigCache = api.getScrobblingConfig(serviceId).data
        }
    }

    override suspend fun getScrobblingConfig(): Scrobbling? {
        return scrobblingConfigCache
    }

    override suspend fun sendScrobbling(userId: Int, trackId: String, projectId: Int, season: Int, stopTime: Int, totalTime: Int, version: Int) {
        if (null != beholderHostnameCache && null != scrobblingConfigCache) {
            sendRemoteScrobbling(trackId, projectId, stopTime, totalTime, version)
        }
    }


    private suspend fun sendRemoteScrobbling(trackId: String, projectId: Int, stopTime: Int, totalTime: Int, version: Int) {
        val scrobblingRequest = createNewScrobblingRequest(trackId, projectId, stopTime, totalTime)
        api.sendScrobbling(version, scrobblingRequest)
    }

    /**
     * Builds a one-item request with Overwrite.ALL. trackId must be a decimal integer string,
     * because toInt throws NumberFormatException otherwise; for example, "42" becomes 42.
     * createdAt is the current time in TIME_ZONE, formatted with DATE_PATTERN, in which 'T' and
     * 'Z' are literal characters.
     */
    private fun createNewScrobblingRequest(trackId: String, projectId: Int, stopTime: Int, totalTime: Int) = ScrobblingRequest(
        overwrite = Overwrite.ALL.value,
        items = listOf(BeholderVideoBookmark(
            trackId = trackId.toInt(),
            stopTime = stopTime,
            totalTime = totalTime,
            projectId = projectId,
            createdAt = DateTime.now().withZone(DateTimeZone.forID(TIME_ZONE)).toString(DATE_PATTERN)
        ))
    )

    override suspend fun deleteScrobbling(projectHubId: String) {
        if (null != beholderHostnameCache && null != scrobblingConfigCache) {
            deleteRemoteScrobbling(projectHubId)
        }
    }

    private suspend fun deleteRemoteScrobbling(projectHubId: String) {
        api.deleteScrobbling(projectHubId)
    }

//    --------------------------------- CACHE --------------------------------------- //

    override suspend fun getScrobblingCache(): List<BeholderVideoBookmark> = emptyList()

    /**
     * Sends the given bookmarks unchanged with Overwrite.OLDER, unlike the single ALL item that
     * sendScrobbling builds.
     */
    override suspend fun sendScrobblingCache(version: Int, bookmarks: List<BeholderVideoBookmark>) {
        api.sendScrobbling(version, createCacheScrobblingRequest(bookmarks))
    }

    private fun createCacheScrobblingRequest(bookmarks: List<BeholderVideoBookmark>) = ScrobblingRequest(
        overwrite = Overwrite.OLDER.value,
        items = bookmarks
    )
}
