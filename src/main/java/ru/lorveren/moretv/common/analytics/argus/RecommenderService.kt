/*
 * Sends recommender analytics events to ArgusController without blocking the caller. Each public
 * method launches a coroutine on an IO-backed scope and calls send. send builds the event with the
 * current user's id, or drops it when userService.currentUser is null.
 */
package ru.lorveren.moretv.common.analytics.argus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.lorveren.moretv.common.analytics.argus.events.ProjectShowArgusEvent
import ru.lorveren.moretv.common.analytics.argus.events.TrackViewArgusEvent
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.user_api.UserService

class RecommenderService(
    private val controller: ArgusController,
    private val userService: UserService
) {

    private val scope: CoroutineScope = EntityScope(Dispatchers.IO)

    fun projectShow(projectId: Int) {
        scope.launch {
            send { ProjectShowArgusEvent(it, projectId) }
        }
    }

    fun trackView(
        trackId: Int,
        projectId: Int,
        percent: Int
    ) {
        scope.launch {
            send { TrackViewArgusEvent(it, trackId, percent, projectId) }
        }
    }

    /**
     * The factory gets the user id from send, so callers pass only event data. The user is read
     * inside the coroutine, so the event belongs to whoever is current when it runs, not when it
     * was requested.
     */
    private suspend fun <A : Any> send(
        eventFactory: (userId: Int) -> ArgusEvent<A>
    ) {
        userService.currentUser?.let { ur ->
            eventFactory(ur.id).let { controller.send(it) }
        }
    }
}
