package ru.lorveren.moretv.modules.project

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesFromProjectEvent
import ru.lorveren.moretv.common.modules.requests.DeleteFavouriteRequest

val removeFavourite: suspend (bone: ProjectBone, projectId: Int) -> Unit = { bone, projectId ->
    try {
        DeleteFavouriteRequest(projectId).execute()
        // notifyChange runs on the main thread, only after the delete request succeeds; exceptions
        // are caught, never rethrown.
        withContext(Dispatchers.Main) { bone.notifyChange() }
    } catch (e: Exception) {
        // The analytics event is only sent when the request or the UI update fails
        bone.analyticService.post(AddFavouritesFromProjectEvent(projectId, "remove", "auto"))
    }
}
