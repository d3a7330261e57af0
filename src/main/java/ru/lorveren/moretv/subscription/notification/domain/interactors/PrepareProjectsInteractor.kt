/*
 * Declares a source of project posters as an observable state, plus hooks to refresh the watched
 * projects and to release resources.
 */
package ru.lorveren.moretv.subscription.notification.domain.interactors

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.subscription.notification.domain.models.ProjectPoster

interface PrepareProjectsInteractor {

    val projectsState : StateFlow<List<ProjectPoster>>
    fun updateWatchedProjects()
    fun onCleared()
}
