/*
 * Asks the scrobbling service to delete a project's playback record, then refreshes the watched
 * projects whether or not that succeeds.
 */
package ru.lorveren.moretv.modules.main

import android.util.Log

internal suspend fun MainBone.deletePlayBackScrobbling(projectId: String) {
    try {
        scrobblingService.deleteScrobbling(projectId)
        projectsForNotificationWidgetInteractor.updateWatchedProjects()
    } catch (e: Throwable) {
        Log.d("#main", "onDeletePlayBackRequest: $e")
        projectsForNotificationWidgetInteractor.updateWatchedProjects()
        // Only the failure path refreshes the resume playback widget.
        updateResumePlaybackWidget()
    }
}
