/*
 * Passes scrobbling calls to the repository and adds the current user's id to each send. It also
 * listens for user changes: after each change it checks authorization on its own background scope
 * and, if the user is authorized, uploads the repository's bookmark cache with version 1. The user
 * service comes lazily from Koin.
 */
package ru.lorveren.moretv.beholder.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.beholder.domain.model.Scrobbling
import ru.lorveren.moretv.user_api.UserService
import ru.lorveren.moretv.user_api.isAuthorized

class ScrobblingServiceImpl(
    private val scrobblingRepository: ScrobblingRepository
) : ScrobblingService, KoinComponent, UserService.Listener {

    private val userService: UserService by inject()
    /**
     * SupervisorJob keeps one failed cache upload from cancelling later launches on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override suspend fun loadScrobblingConfig(beholderHostname: String, serviceId: Int) {
        scrobblingRepository.loadScrobblingConfig(beholderHostname, serviceId)
    }

    override suspend fun getScrobblingConfig(): Scrobbling? {
        return scrobblingRepository.getScrobblingConfig()
    }

    override suspend fun sendScrobbling(
        trackId: String,
        projectId: Int,
        season: Int,
        stopTime: Int,
        totalTime: Int,
        version: Int
    ) {
        // With no current user the send is skipped without error, and nothing is queued for later.
        userService.currentUser?.let { currentUser ->
            scrobblingRepository.sendScrobbling(
                currentUser.id,
                trackId,
                projectId,
                season,
                stopTime,
                totalTime,
                version
            )
        }
    }

    override suspend fun deleteScrobbling(projectHubId: String) {
        scrobblingRepository.deleteScrobbling(projectHubId)
    }

    ////// UserService.Listener
    override fun userWasChanged() {
        scope.launch(Dispatchers.IO) {
            // Checked inside the coroutine, so it sees the user when the job runs, not when the
            // callback fired.
            if (userService.currentUser.isAuthorized.not()) {
                return@launch
            }
            val bookmarkCache = scrobblingRepository.getScrobblingCache()
            scrobblingRepository.sendScrobblingCache(1, bookmarkCache)
        }
    }
}
