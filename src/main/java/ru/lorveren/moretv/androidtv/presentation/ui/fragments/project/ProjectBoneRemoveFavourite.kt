package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesFromProjectEvent
import ru.lorveren.moretv.common.modules.requests.DeleteFavouriteRequest

internal class ProjectBoneRemoveFavourite(private val projectId: Int, private val bone: ProjectBone) {
    internal suspend operator fun invoke() =
        try {
            // The request runs on the caller's context; only the notification switches to the main
            // dispatcher.
            DeleteFavouriteRequest(projectId).execute()

            // The removal event is reported only after the request succeeds
            bone.analyticService.post(AddFavouritesFromProjectEvent(projectId, "remove", "auto"))

            // Skipped when the request throws, so no change is signalled after a failed delete.
            withContext(Dispatchers.Main) { bone.notifyChange() }
        } catch (e: Exception) {
            // A failed delete posts no event and signals no change.
        }
}
