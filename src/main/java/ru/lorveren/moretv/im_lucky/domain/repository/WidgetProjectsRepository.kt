/*
 * Contract for the widget project source: an observable current list plus a suspending load that
 * returns fetched projects.
 */
package ru.lorveren.moretv.im_lucky.domain.repository

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

interface WidgetProjectsRepository {
    val listProjects: StateFlow<List<Project>>
    suspend fun loadWidgetProjects(): List<Project>
}
