/*
 * Favourites are kept on the server through add, delete and fetch requests, and this class is a
 * single shared instance. The player methods start fire-and-forget coroutines on the class's own
 * IO scope and return at once. Each then posts an AddFavouritesFromPlayerEvent with type "add" or
 * "remove" and source "auto". The cover methods suspend in the caller's coroutine and post no
 * analytics. getAllFavourites blocks its calling thread until the fetch completes.
 */
package ru.lorveren.moretv.common.services.favouritesservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesFromPlayerEvent
import ru.lorveren.moretv.common.extensions.asyncCatching
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.modules.requests.AddFavouriteHolder
import ru.lorveren.moretv.common.modules.requests.AddFavouriteRequest
import ru.lorveren.moretv.common.modules.requests.DeleteFavouriteRequest
import ru.lorveren.moretv.common.modules.requests.FavouriteHolder
import ru.lorveren.moretv.common.modules.requests.GetFavouriteProjectsRequest
import ru.lorveren.moretv.common.utils.EntityScope

class FavoritesRepositoryImpl private constructor(private val analyticService: AnalyticService): FavoritesRepository, CoroutineScope by EntityScope(Dispatchers.IO) {

    private val projectCardsList : List<ProjectCard> = emptyList()

    companion object {
        // Only the first getInstance call creates the object, so the analyticService passed on
        // later calls is ignored.
        private var instance: FavoritesRepositoryImpl? = null

        fun getInstance(analyticService: AnalyticService): FavoritesRepositoryImpl {
            if (instance == null) {
                instance =
                    FavoritesRepositoryImpl(analyticService)
            }
            return instance!!
        }
    }

    override fun getProjectCardsList(): List<ProjectCard> {
        return projectCardsList
    }

    override fun addToFavouritesFromPlayer(projectId: Int, trackId: Int, videoSessionId: String, timeCursor: Int) {
        val addFavouriteHolder = AddFavouriteHolder(listOf(FavouriteHolder("project", projectId)))

        // The event is posted only after the add request's process call returns, so analytics
        // follows the server call.
        launch {
            AddFavouriteRequest().process(addFavouriteHolder)
            val eventType = "add"
            val addFavouritesFromPlayerEvent =
                AddFavouritesFromPlayerEvent(projectId, trackId, videoSessionId, timeCursor, eventType, "auto")
            analyticService.post(addFavouritesFromPlayerEvent)
        }
    }

    override fun deleteFromFavouritesFromPlayer(projectId: Int, trackId: Int, videoSessionId: String, timeCursor: Int) {
        launch {
            // Delete failures are caught here so that the "remove" event is still posted.
            try {
                DeleteFavouriteRequest(
                    projectId
                ).execute()
            } catch (e: Exception) {
                // Ошибку удаления игнорируем
            }
            // The event class is the same one used for adding, and only eventType tells the two
            // apart.
            val eventType = "remove"
            val addFavouritesFromPlayerEvent =
                AddFavouritesFromPlayerEvent(projectId, trackId, videoSessionId, timeCursor, eventType, "auto")
            analyticService.post(addFavouritesFromPlayerEvent)
        }
    }

    /**
     * No catch here, so request exceptions reach the suspending caller.
     */
    override suspend fun addToFavouritesFromCover(projectId: Int) {
        val addFavouriteHolder = AddFavouriteHolder(listOf(FavouriteHolder("project", projectId)))
        AddFavouriteRequest().process(addFavouriteHolder)
    }

    override suspend fun deleteFromFavouritesFromCover(projectId: Int) {
        DeleteFavouriteRequest(
            projectId
        ).execute()
    }

    override fun getAllFavourites(): List<ProjectCard> {
        val dataProjectCard = arrayListOf<ProjectCard>()
        // runBlocking holds the calling thread until the request finishes. A failed read turns
        // into an empty list through getOrNull, so the caller cannot tell an error from having no
        // favourites.
        runBlocking(Dispatchers.IO) {
            val result = GetFavouriteProjectsRequest().read().getOrNull() ?: emptyList<FavoriteProjectCard>()
            // Only each card's project is kept, in the order the server returned them.
            result.forEach {
                dataProjectCard.add(it.project)
            }
        }
        return dataProjectCard
    }
}
