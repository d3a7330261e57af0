/*
 * Adds or removes a project from favourites on behalf of the player and reports each action to
 * analytics. Both methods return at once and do their work in a coroutine launched on the class's
 * own scope, which runs on the IO dispatcher, so callers are not blocked and get nothing back. The
 * analytics event is posted only after the network call returns, using the same event type with
 * the action set to add or remove and the source set to auto.
 */
package ru.lorveren.moretv.common.services.favouritesservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesFromPlayerEvent
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.modules.favourites.AddFavouriteHolder
import ru.lorveren.moretv.common.modules.favourites.AddFavouriteRequest
import ru.lorveren.moretv.common.modules.favourites.DeleteFavouriteRequest
import ru.lorveren.moretv.common.modules.favourites.FavouriteHolder
import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest
import ru.lorveren.moretv.common.utils.EntityScope

class FavouritesRepositoryImpl(private val analyticService: AnalyticService) :
    FavouritesRepository, CoroutineScope by EntityScope(Dispatchers.IO) {
    private val listeners = MulticastDelegate<Any>()
    private val projectCardsList: List<ProjectCard> = emptyList()

    override fun addToFavouritesFromPlayer(projectId: Int, trackId: Int, videoSessionId: String, timeCursor: Int) {
        // The project id is wrapped as a one-item list tagged "project" before launching, so the
        // coroutine captures a ready payload.
        val holder = AddFavouriteHolder(listOf(FavouriteHolder("project", projectId)))
        launch {
            val request: ApiRequest<Unit, AddFavouriteHolder> = AddFavouriteRequest()
            // Unlike delete, this path has no catch, so an exception from process skips the
            // analytics event.
            request.process(holder)
            analyticService.post(
                AddFavouritesFromPlayerEvent(
                    projectId,
                    trackId,
                    videoSessionId,
                    timeCursor,
                    "add",
                    "auto"
                )
            )
        }
    }

    override fun deleteFromFavouritesFromPlayer(projectId: Int, trackId: Int, videoSessionId: String, timeCursor: Int) {
        launch {
            // Any exception from the delete call or from posting the event is caught and dropped,
            // so the event is posted only when the delete returns.
            try {
                val deleteFavourite = DeleteFavouriteRequest(projectId)
                deleteFavourite.execute()
                analyticService.post(
                    AddFavouritesFromPlayerEvent(
                        projectId,
                        trackId,
                        videoSessionId,
                        timeCursor,
                        "remove",
                        "auto"
                    )
                )
            } catch (e: Exception) {
            }
        }
    }
}
